/*
 * Exercises single battle mechanics inside a live battle: pickups, hits, ball cancelling, aimed
 * and homing shots, and segment crossing. The @Before method opens the menu, starts a mode 1
 * battle through the loading screen and waits for the ship to be in place, so each test begins in
 * a fresh battle. Most tests build units and balls by hand with SpriteFactory and advance them by
 * calling act or syncState directly on the GL thread. This keeps their timing exact instead of
 * depending on frames.
 */
package com.sg.tests;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.b.a.actor.Emitter;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.b.a.player.EliteEnemy;
import com.sg.a.b.a.player.UnitType;
import com.sg.a.b.a.player.UserUnit;
import com.sg.a.b.d.loading.LoadingScreen;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.GameState;
import com.sg.a.ui.GeometryUtils;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.GameApp;
import com.sg.brironor.item.GoodsEffect;
import com.sg.brironor.play.entity.bullet.BallSprite;
import com.sg.brironor.play.entity.bullet.BulletType;
import com.sg.galvilin.BattleScreen;
import com.sg.testkit.GameHarness;
import static com.sg.testkit.GameHarness.*;

public class BattleUnitsTest {

	@BeforeClass
	public static void startGame() {
		GameHarness.start();
	}

	/** A running battle with the ship in place. */
	@Before
	public void battle() {
		GameHarness.run(() -> GameApp.instance.setScreen(new MainMenuScreen()));
		GameHarness.frames(3);
		GameHarness.run(() -> LoadingScreen.showLoading(1, screen()));
		// The wait also requires a non-null user unit, since every test starts by fetching it.
		GameHarness.waitFor(() -> screen() instanceof BattleScreen && StageManager.getUserUnit() != null
				&& StageManager.isReady() && !UserUnit.isEntering() && !StageManager.isPaused(), 60000);
	}

	// A crystal 300 above the ship flies to it at 1200 a second (0.25 s) in steps of 0.1 s.
	@Test
	public void crystalFlyingToTheShipStopsOnIt() {
		GameHarness.run(() -> {
			UserUnit ship = StageManager.getUserUnit();
			ship.dropCrystals(1);
			SnapshotArray fx = ((Group) field(null, StageManager.class, "fxGroup")).getChildren();
			// The crystal is taken as the last child of fxGroup; the cast requires that child to
			// be a GoodsEffect.
			GoodsEffect crystal = (GoodsEffect) fx.get(fx.size - 1);
			// Any movement the crystal starts with is first played out, up to 100 steps of 0.1 s,
			// until moveAction is null. Only the motion after the reposition is then measured.
			for (int i = 0; i < 100 && field(crystal, GoodsEffect.class, "moveAction") != null; i++) crystal.act(0.1f);
			crystal.setPosition(ship.getX(), ship.getY() - 300);
			// Each 0.1 s step covers 120, so the third step would reach 360, past the 300 gap.
			// Every step must leave the crystal at or short of the ship's y.
			for (int i = 0; i < 3; i++) {
				crystal.act(0.1f);
				assertTrue("past the ship at step " + i, crystal.getY() <= ship.getY() + 0.01f);
			}
		});
	}

	@Test
	public void homingShotFiredWithNoEnemyTurnsToOneThatAppears() throws Exception {
		// A minimal [track] bullet section, written in the format that readBulletFile parses, to a
		// temporary file deleted when the JVM exits.
		final File file = File.createTempFile("track", ".bt");
		file.deleteOnExit();
		new FileHandle(file).writeString("[track]\nbulletType=1\nmodel=0\nspeed=300\ndegree=90\nduration=4\n"
				+ "maxDeltaDegree=360\n- end -\n", false);
		GameHarness.run(() -> {
			// recycleAll empties the battle first, so no enemy exists when the shot is fired.
			StageManager.recycleAll();
			UserUnit ship = StageManager.getUserUnit();
			ship.setActive(true);
			Emitter emitter = Emitter.obtain();
			emitter.setActor(ship);
			emitter.setConfig(BulletConfig.readBulletFile(new FileHandle(file))[0]);
			emitter.fire(90, 300);
			SnapshotArray balls = StageManager.getDropGroup().getChildren();
			BallSprite shot = (BallSprite) balls.get(balls.size - 1);
			// After one step with no target, an enemy appears 150 to the right of the shot and 250
			// below it in y.
			shot.act(0.1f);
			EliteEnemy enemy = (EliteEnemy) SpriteFactory.create(UnitType.enemy);
			enemy.setKind(0);
			enemy.setPosition(shot.getX() + 150, shot.getY() - 250);
			StageManager.addUnit(enemy);
			float x = shot.getX();
			for (int i = 0; i < 3; i++) shot.act(0.1f);
			// Over three 0.1 s steps, the shot must gain more than 5 in x toward the enemy.
			assertTrue("shot kept its line", shot.getX() > x + 5);
		});
	}

	@Test
	public void shipBulletDamagesEnemy() {
		GameHarness.run(() -> {
			UserUnit ship = StageManager.getUserUnit();
			ship.setActive(true);
			EliteEnemy enemy = (EliteEnemy) SpriteFactory.create(UnitType.enemy);
			enemy.setKind(0);
			enemy.setPosition(ship.getX(), ship.getY() - 300);
			StageManager.addUnit(enemy);
			int life = enemy.getLife();
			// fire(90, 10) spawns a ship bullet, which is taken as the newest child of the drop
			// group.
			ship.getEmitter(0).fire(90, 10);
			SnapshotArray balls = StageManager.getDropGroup().getChildren();
			BallSprite bullet = (BallSprite) balls.get(balls.size - 1);
			bullet.setPosition(enemy.getX(), enemy.getY());
			// syncState runs the bullet's hit check at once, so the enemy's life drops in this
			// same step.
			bullet.syncState();
			assertTrue(enemy.getLife() < life);
			// a second bullet inside a corner of the enemy's larger box, away from its centre lines
			life = enemy.getLife();
			ship.getEmitter(0).fire(90, 10);
			bullet = (BallSprite) balls.get(balls.size - 1);
			int[] e = enemy.getHitBoxes()[0], b = bullet.getHitBoxes()[0];
			// The boxes are read as x, y, width and height relative to each unit's position. The
			// bullet box's right and bottom edges then fall 1 inside those of the enemy box, so
			// the two overlap only near that corner.
			bullet.setPosition(enemy.getX() + e[0] + e[2] - b[0] - b[2] - 1, enemy.getY() + e[1] + e[3] - b[1] - b[3] - 1);
			bullet.syncState();
			assertTrue(enemy.getLife() < life);
		});
	}

	/** An active ship bullet cancels the enemy ball it touches, and only that one. */
	@Test
	public void activeShipBulletCancelsOnlyTheBallItTouches() {
		GameHarness.run(() -> {
			UserUnit ship = StageManager.getUserUnit();
			ship.setActive(true);
			ship.getEmitter(0).fire(90, 10);
			SnapshotArray balls = StageManager.getDropGroup().getChildren();
			BallSprite bullet = (BallSprite) balls.get(balls.size - 1);
			bullet.activate();
			BallSprite ball = (BallSprite) SpriteFactory.create(BulletType.common);
			ball.setKind(0);
			ball.setScreenLocked(false);
			// At 200 to the side the ball does not touch the bullet and must stay in the ball
			// group. Moved onto the bullet, it must be removed.
			ball.setPosition(bullet.getX() + 200, bullet.getY());
			StageManager.addBall(ball);
			bullet.syncState();
			assertSame(StageManager.getBallGroup(), ball.getParent());
			ball.setPosition(bullet.getX(), bullet.getY());
			bullet.syncState();
			assertNull(ball.getParent());
		});
	}

	@Test
	public void droppedItemsArePickedUp() {
		final int[] before = GameHarness.call(() -> {
			// The shield level starts at 0. The two drops must each raise one stat by one once the
			// running game collects them.
			GameState.setShieldLevel(0);
			UserUnit ship = StageManager.getUserUnit();
			ship.dropGoods(1);
			ship.dropGoods(5);
			return new int[] { GameState.getShieldLevel(), GameState.getBombs() };
		});
		// Pickup happens over frames, so the bomb count is polled for up to 10 s before the shield
		// level is read once.
		GameHarness.waitFor(() -> GameState.getBombs() == before[1] + 1, 10000);
		assertEquals(before[0] + 1, (int) GameHarness.call(() -> GameState.getShieldLevel()));
	}

	@Test
	public void aimedEnemyShotHeadsForTheShip() {
		GameHarness.run(() -> {
			UserUnit ship = StageManager.getUserUnit();
			ship.setInvincibleTime(100);
			EliteEnemy enemy = (EliteEnemy) SpriteFactory.create(UnitType.enemy);
			enemy.setKind(0); // fires its config's [aim] section
			enemy.setPosition(ship.getX() - 150, ship.getY() - 300);
			StageManager.addUnit(enemy);
			SnapshotArray balls = StageManager.getBallGroup().getChildren();
			int before = balls.size;
			// Starting the emitters and one 0.01 s act must add exactly one ball to the ball
			// group.
			enemy.startAllEmitters();
			enemy.act(0.01f);
			assertEquals(before + 1, balls.size);
			BallSprite ball = (BallSprite) balls.get(balls.size - 1);
			float x = ball.getX(), y = ball.getY();
			ball.act(0.2f);
			// This is the angle, in degrees, between the ball's actual motion and the line from
			// its start point to the ship.
			double off = Math.toDegrees(Math.atan2(ball.getY() - y, ball.getX() - x) - Math.atan2(ship.getY() - y, ship.getX() - x));
			// (off + 540) % 360 - 180 folds the angle into the range -180 to 180. For example, off
			// 358 gives 898 % 360 - 180 = -2, so a wrap-around does not break the 2 degree
			// tolerance.
			assertEquals(0, (off + 540) % 360 - 180, 2);
		});
	}

	@Test
	public void segmentRunningRightAndUpMeetsCrossingSegments() {
		GameHarness.run(() -> {
			// (0,10)-(10,0): x grows while y falls
			assertTrue(GeometryUtils.segmentsIntersect(0, 10, 10, 0, 0, 0, 10, 10));
			// The two diagonals cross at (5,5), which segmentsIntersect leaves in getTempX and
			// getTempY.
			assertEquals(5, GeometryUtils.getTempX(), 0.01f);
			assertEquals(5, GeometryUtils.getTempY(), 0.01f);
			// (0,2)-(10,4) lies on y = 2 + x/5 and (10,0)-(0,10) lies on y = 10 - x. They meet
			// where 6x/5 = 8, which is at (20/3, 10/3).
			assertTrue(GeometryUtils.segmentsIntersect(0, 2, 10, 4, 10, 0, 0, 10));
			assertEquals(20 / 3f, GeometryUtils.getTempX(), 0.01f);
			assertEquals(10 / 3f, GeometryUtils.getTempY(), 0.01f);
			// the lines meet at x 8, past the end of (0,0)-(4,1)
			assertFalse(GeometryUtils.segmentsIntersect(0, 10, 10, 0, 0, 0, 4, 1));
		});
	}
}
