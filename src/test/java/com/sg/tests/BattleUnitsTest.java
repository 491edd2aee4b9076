package com.sg.tests;

import static org.junit.Assert.*;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.b.a.player.EliteEnemy;
import com.sg.a.b.a.player.UnitType;
import com.sg.a.b.a.player.UserUnit;
import com.sg.a.b.d.loading.LoadingScreen;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.GameApp;
import com.sg.brironor.play.entity.bullet.BallSprite;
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
		GameHarness.waitFor(() -> screen() instanceof BattleScreen && StageManager.getUserUnit() != null
				&& StageManager.isReady() && !UserUnit.isEntering() && !StageManager.isPaused(), 60000);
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
			ship.getEmitter(0).fire(90, 10);
			SnapshotArray balls = StageManager.getDropGroup().getChildren();
			BallSprite bullet = (BallSprite) balls.get(balls.size - 1);
			bullet.setPosition(enemy.getX(), enemy.getY());
			bullet.syncState();
			assertTrue(enemy.getLife() < life);
		});
	}

	@Test
	public void droppedItemsArePickedUp() {
		final int[] before = GameHarness.call(() -> {
			GameState.setShieldLevel(0);
			UserUnit ship = StageManager.getUserUnit();
			ship.spawnEffect(1);
			ship.spawnEffect(5);
			return new int[] { GameState.getShieldLevel(), GameState.getBombs() };
		});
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
			enemy.startAllEmitters();
			enemy.act(0.01f);
			assertEquals(before + 1, balls.size);
			BallSprite ball = (BallSprite) balls.get(balls.size - 1);
			float x = ball.getX(), y = ball.getY();
			ball.act(0.2f);
			double off = Math.toDegrees(Math.atan2(ball.getY() - y, ball.getX() - x) - Math.atan2(ship.getY() - y, ship.getX() - x));
			assertEquals(0, (off + 540) % 360 - 180, 2);
		});
	}
}
