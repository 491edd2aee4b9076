package com.sg.tests;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.a.shell.LevelConfig;
import com.sg.a.a.shell.TransitionGame;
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

public class BattleBScratchTest {

	@BeforeClass
	public static void startGame() {
		GameHarness.start();
		GameHarness.waitFor(() -> MainMenuScreen.publicAtlas != null && !(screen() instanceof LoadingScreen), 120000);
	}

	private static LevelConfig screen() {
		try {
			Field f = TransitionGame.class.getDeclaredField("screen");
			f.setAccessible(true);
			return (LevelConfig) f.get(GameApp.instance);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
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
	public void scratch() throws Exception {
		GameHarness.run(() -> com.sg.a.b.a.player.UnitEffects.launch(5));
		for (int k = 0; k < 8; k++) {
		Thread.sleep(1000);
		System.out.println("SCRATCH units " + GameHarness.call(() -> { StringBuilder sb = new StringBuilder(); for (Object o : StageManager.getEnemyGroup().getChildren()) { com.badlogic.gdx.scenes.scene2d.Actor a = (com.badlogic.gdx.scenes.scene2d.Actor) o; sb.append(a.getClass().getSimpleName()+"@"+(int)a.getX()+","+(int)a.getY()+" "); } return sb.toString() + " balls " + StageManager.getDropGroup().getChildren().size + " paused " + StageManager.isPaused(); }));
		}
	}
}
