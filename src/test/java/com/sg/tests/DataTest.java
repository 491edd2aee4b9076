/*
 * Checks the game's data layer on the GL thread: the parsed database tables, a save and load round
 * trip, the stage map scripts, and the refusal of an invalid activation code. Each table is probed
 * at its last record and one past it, where assertMissing requires an
 * ArrayIndexOutOfBoundsException. saveLoadKeepsProgress keeps the bytes of any existing save file.
 * Its finally block writes those bytes back, or deletes the file, so the local save survives the
 * run.
 */
package com.sg.tests;

import static org.junit.Assert.*;

import java.lang.reflect.Constructor;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.files.FileHandle;
import com.sg.a.a.shell.AssetPaths;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.a.shell.StageCodes;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.AniData;
import com.sg.a.ui.Bullet;
import com.sg.a.ui.Enemy;
import com.sg.a.ui.GameData;
import com.sg.a.ui.GameState;
import com.sg.a.ui.LevelData;
import com.sg.a.ui.ScriptStep;
import com.sg.a.ui.UpgradeData;
import com.sg.testkit.GameHarness;
import static com.sg.testkit.GameHarness.*;

public class DataTest {

	@BeforeClass
	public static void startGame() {
		GameHarness.start();
	}

	/**
	 * Passes only if read throws ArrayIndexOutOfBoundsException. Any other exception fails the
	 * test, and a normal return reaches fail.
	 */
	static void assertMissing(Runnable read) {
		try {
			read.run();
			fail("record past the end of its section");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void databaseReadsEverySection() {
		GameHarness.run(() -> {
			GameData.loadDatabase();
			// the last record of each section, read after all earlier ones, proves counts and layout
			assertEquals("bullet04", Bullet.getBullet(3).getImageName());
			assertEquals(16, Bullet.getBullet(3).getDamage());
			assertMissing(() -> Bullet.getBullet(4));
			assertEquals("diji01", AniData.getEnemyAni(0).getLabel());
			assertArrayEquals(new int[] { -30, -30, 60, 60 }, AniData.getEnemyAni(0).getFrames()[0]);
			assertEquals("boom_s", AniData.getEnemyAni(0).getResource());
			// Boss animation 12 is the last one; 13 must be past the end.
			assertEquals("boss12", AniData.getBossAni(12).getName());
			assertArrayEquals(new int[] { -80, -80, 160, 160 }, AniData.getBossAni(12).getHitFrames()[0]);
			assertMissing(() -> AniData.getBossAni(13));
			// Enemy 13 is the last enemy record; 14 must be past the end.
			assertTrue(Enemy.getEnemy(13).isGround());
			assertEquals(12, Enemy.getEnemy(13).getTypeId());
			assertEquals("b1", Enemy.getEnemy(13).getBulletKey());
			assertEquals(1000, Enemy.getEnemy(13).getHealth());
			assertMissing(() -> Enemy.getEnemy(14));
			assertEquals(6, UpgradeData.levels.length);
			assertEquals(30, Achievement.count());
			assertEquals("Achievement 30", Achievement.get(29).getName());
			// Level 3's current rects and ids are checked, then the level is set back to 0.
			GameState.setLevel(3);
			assertArrayEquals(new int[] { -10, -10, 20, 20 }, LevelData.getCurrentRects());
			assertEquals(0, LevelData.getCurrentIds()[0]);
			GameState.setLevel(0);
		});
	}

	@Test
	public void saveLoadKeepsProgress() {
		GameHarness.run(() -> {
			FileHandle file = Gdx.files.local("sg_game_ultramanfly_0");
			// The save file is kept as raw bytes, or null when there is none, so the finally block
			// restores the exact file.
			byte[] old = file.exists() ? file.readBytes() : null;
			try {
				GameData.loadDatabase();
				GameState.setCrystals(1234);
				GameState.setStage(5);
				UpgradeData.levels[2].setLevel(3);
				Achievement.unlock(3);
				SaveManager.saveRecord();
				GameData.loadDatabase(); // a fresh table: upgrades 0, achievements locked
				// Crystals and stage are also reset by hand, so each value asserted after
				// loadRecord can only come from the record.
				GameState.setCrystals(0);
				GameState.setStage(1);
				SaveManager.loadRecord();
				assertEquals(1234, GameState.getCrystals());
				assertEquals(5, GameState.getStage());
				assertEquals(3, UpgradeData.levels[2].getLevel());
				assertTrue(Achievement.get(3).isUnlocked());
				// Achievement 4 stays locked, so the load unlocked nothing beyond what was saved.
				assertFalse(Achievement.get(4).isUnlocked());
			} finally {
				if (old != null) file.writeBytes(old, false); else file.delete();
			}
		});
	}

	@Test
	public void everyMapHasSortedStepsWithKnownActions() {
		GameHarness.run(() -> {
			String[] diff = { "easy", "normal", "hard" };
			// Twelve stages, each with n.map and three difficulty maps whose number is zero-padded
			// to two digits: 1.map, 01easy.map, 01normal.map and 01hard.map, but 10easy.map for
			// stage 10.
			for (int n = 1; n <= 12; n++) {
				String[] names = { n + ".map", (n < 10 ? "0" : "") + n + diff[0] + ".map",
						(n < 10 ? "0" : "") + n + diff[1] + ".map", (n < 10 ? "0" : "") + n + diff[2] + ".map" };
				for (String name : names) {
					ScriptStep[] steps = ScriptStep.load(AssetPaths.resolveAsset(AssetPaths.mapPath(name)));
					assertTrue(name, steps.length > 0);
					for (int i = 0; i < steps.length; i++) {
						// Step indices must never decrease, though equal indices are allowed, and
						// each step's action must resolve through GameData.
						assertTrue(name, i == 0 || steps[i - 1].getIndex() <= steps[i].getIndex());
						assertNotNull(name, GameData.getAction(steps[i].getAction()));
					}
					// each map ends with its boss
					assertTrue(name, Enemy.getEnemy(steps[steps.length - 1].getModel()).isGround());
				}
			}
		});
	}

	@Test
	public void invalidActivationCodeIsRefusedAndGrantsNothing() throws Exception {
		String code = "0123456789ABCDEF";
		// groupOf returns -1 for this code, meaning it belongs to no group.
		assertEquals(-1, StageCodes.groupOf(code));
		Constructor<?> c = Class.forName("com.sg.a.b.d.loading.ActivationCodeListener")
				.getDeclaredConstructor(MainMenuScreen.class);
		c.setAccessible(true);
		// The listener's constructor is opened by reflection and given a null screen, so refusing
		// the code must work without touching a screen.
		TextInputListener listener = (TextInputListener) c.newInstance((MainMenuScreen) null);
		GameHarness.run(() -> {
			// Crystals, combo, bombs and life are read before the input and must all be unchanged
			// after it.
			int crystals = GameState.getCrystals(), combo = GameState.getCombo();
			int bombs = GameState.getBombs(), life = GameState.getLife();
			listener.input(code);
			assertEquals(crystals, GameState.getCrystals());
			assertEquals(combo, GameState.getCombo());
			assertEquals(bombs, GameState.getBombs());
			assertEquals(life, GameState.getLife());
		});
	}
}
