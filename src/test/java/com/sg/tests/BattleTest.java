/*
 * Drives whole battles. battle(mode) goes through the main menu and the loading screen, waits
 * until the battle screen is ready, the ship has entered and nothing is paused, then zeroes the
 * intro timer. Each test then changes game state, or BattleController's private statics through
 * set and GameHarness.field, on the GL thread and waits for the outcome it expects. The game is
 * one shared instance, so each test begins by restarting from the menu.
 */
package com.sg.tests;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.b.a.player.Unit;
import com.sg.a.b.a.player.UserUnit;
import com.sg.a.b.d.loading.BossSelectScreen;
import com.sg.a.b.d.loading.EndScreen;
import com.sg.a.b.d.loading.LoadingScreen;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.b.d.loading.RankScreen;
import com.sg.a.b.d.loading.RankUpScreen;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.ScrollImage;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.GameApp;
import com.sg.brironor.play.entity.bullet.BallSprite;
import com.sg.brironor.play.entity.bullet.BulletType;
import com.sg.galvilin.BattleScreen;
import com.sg.testkit.GameHarness;
import static com.sg.testkit.GameHarness.*;

public class BattleTest {

	@BeforeClass
	public static void startGame() {
		GameHarness.start();
	}

	/**
	 * Writes a static field of BattleController by reflection. The null owner means only static
	 * fields can be set.
	 */
	private static void set(String name, Object value) {
		try {
			Field f = BattleController.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts a battle from the loading screen in the given mode, past its intro, with the ship in place. */
	private static void battle(int mode) {
		// Going through the menu gives each battle the same starting screen, whatever the previous
		// test left.
		GameHarness.run(() -> GameApp.instance.setScreen(new MainMenuScreen()));
		GameHarness.frames(3);
		GameHarness.run(() -> {
			// Stage 1, checkpoint 1 and difficulty 0, so each test plays the same opening map.
			GameState.setStage(1);
			GameState.setCheckpoint(1);
			BattleController.setMode((byte) mode);
			BattleController.setDifficulty((byte) 0);
			LoadingScreen.showLoading(mode, screen());
		});
		GameHarness.waitFor(() -> screen() instanceof BattleScreen && StageManager.isReady()
				&& !UserUnit.isEntering() && !StageManager.isPaused(), 60000);
		GameHarness.run(() -> BattleController.introTimer = 0);
	}

	private static BallSprite enemyBall(float x, float y) {
		BallSprite ball = (BallSprite) SpriteFactory.create(BulletType.common);
		// The ball is kind 0, not screen locked, placed at (x, y) and handed to StageManager to
		// join the battle's balls.
		ball.setKind(0);
		ball.setScreenLocked(false);
		ball.setPosition(x, y);
		StageManager.addBall(ball);
		return ball;
	}

	@Test
	public void stageMapRunsToItsEndAndGoesToBossSelect() {
		battle(1);
		// A one-element array lets the lambda keep the highest enemy count seen across polls.
		final int[] spawned = { 0 };
		GameHarness.waitFor(() -> {
			GameState.setCombo(1); // no shield offer when the boss comes
			StageManager.getUserUnit().setInvincibleTime(100);
			SnapshotArray enemies = StageManager.getEnemyGroupView().getChildren();
			spawned[0] = Math.max(spawned[0], enemies.size);
			// Iterating backwards keeps the remaining indices valid if a kill removes a unit from
			// the group. Only units with y between 0 and the design height are damaged, each by
			// its full life.
			for (int i = enemies.size - 1; i >= 0; i--) {
				Unit u = (Unit) enemies.get(i);
				if (u.getY() > 0 && u.getY() < GameApp.designHeight) {
					u.damage(u.getLife());
				}
			}
			// Each poll clears the enemies in view and keeps the ship invincible, until the
			// private finished flag turns true.
			return (Boolean) field(null, BattleController.class, "finished");
		}, 90000);
		// Shows that the map really spawned enemies before it finished.
		assertTrue(spawned[0] > 0);
		GameHarness.waitFor(() -> screen() instanceof BossSelectScreen, 20000);
	}

	@Test
	public void bombSpendsABombAndClearsEnemyBalls() {
		battle(1);
		GameHarness.run(() -> {
			GameState.setBombs(2);
			UserUnit ship = StageManager.getUserUnit();
			enemyBall(ship.getX(), 100);
			// Two bombs before the click and one after. The wait below then requires the ball
			// group to be empty and the stage ready again.
			BattleHud.onBombClicked();
			assertEquals(1, GameState.getBombs());
		});
		GameHarness.waitFor(() -> StageManager.getBallGroup().getChildren().size == 0 && StageManager.isReady(), 20000);
	}

	@Test
	public void losingTheLastLifeOpensTheContinueOffer() {
		battle(1);
		GameHarness.run(() -> {
			// No lives left, no combo, no invincibility, and giftDialog cleared, so a non-null
			// dialog afterwards must come from this hit.
			GameState.setLife(0);
			GameState.setCombo(0);
			BattleHud.giftDialog = null;
			UserUnit ship = StageManager.getUserUnit();
			ship.setInvincibleTime(0);
			ship.syncState();
			// The ball sits on the ship. Its syncState is run directly, with no frame in between,
			// before the life and the dialog are checked.
			enemyBall(ship.getX(), ship.getY()).syncState();
			assertEquals(0, ship.getLife());
			assertNotNull(BattleHud.giftDialog);
		});
	}

	@Test
	public void slowBackgroundStillScrolls() {
		battle(1);
		GameHarness.run(() -> {
			ScrollImage bg = (ScrollImage) field(null, BattleController.class, "mainBg");
			// At speed 30 for 30 steps of 1/60 s, the offset should move 30 * 30 / 60 = 15. Adding
			// tile before taking % tile folds a wrap past the tile edge back into the range 0 to
			// tile.
			float tile = ((Number) field(bg, ScrollImage.class, "tileHeight")).floatValue();
			float start = ((Number) field(bg, ScrollImage.class, "offset")).floatValue();
			bg.setSpeed(30);
			for (int i = 0; i < 30; i++) {
				bg.act(1 / 60f);
			}
			bg.setSpeed(100);
			float moved = (((Number) field(bg, ScrollImage.class, "offset")).floatValue() - start + tile) % tile;
			assertEquals(15, moved, 0.5);
		});
	}

	@Test
	public void leavingTheBattleUnloadsItsBonusPacks() {
		battle(1);
		GameHarness.open(new MainMenuScreen());
		// The game's AssetManager keeps the libGDX manager in its private static field manager.
		// The field is read on this thread, but the manager is queried on the GL thread.
		final com.badlogic.gdx.assets.AssetManager manager = (com.badlogic.gdx.assets.AssetManager) field(null, AssetManager.class, "manager");
		assertFalse(GameHarness.call(() -> manager.isLoaded("scene/bg_bonus.pack") || manager.isLoaded("scene/bg_bonus_dec.pack")));
	}

	@Test
	public void clearedStageSavesAndMovesOn() {
		battle(0);
		GameHarness.run(() -> {
			// The save file is deleted so the check below can only read what the stage clear
			// writes. Then finished is forced true with an end timer of 0.1 s.
			Gdx.files.local("sg_game_ultramanfly_0").delete();
			set("finished", true);
			set("endTimer", 0.1f);
		});
		GameHarness.waitFor(() -> screen() instanceof RankScreen || screen() instanceof RankUpScreen
				|| screen() instanceof EndScreen, 20000);
		GameHarness.run(() -> {
			// Clearing stage 1 moved play to stage 2. Setting 5 and reloading the record brings
			// back 2, which shows that 2 was saved.
			assertEquals(2, GameState.getStage());
			GameState.setStage(5);
			SaveManager.loadRecord();
			assertEquals(2, GameState.getStage());
		});
	}
}
