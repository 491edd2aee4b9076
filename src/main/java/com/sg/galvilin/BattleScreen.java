/*
 * Hosts the battle: entering builds the scene through BattleController, registers with
 * StageManager and builds the HUD. Each onLoad tick runs the controller's spawn and end logic,
 * then StageManager and the HUD, unless the stage is paused. Drags become player movement from the
 * last position stored per pointer, and input is ignored until StageManager reports ready and
 * while the player is entering. Disposal stops emitters, unloads stage assets and recycles units
 * and HUD resources.
 */
package com.sg.galvilin;

import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.GameScreen;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.a.player.UserUnit;

public final class BattleScreen extends GameScreen {
	/**
	 * 成员变量
	 */
	BattleController battle;
	BattleHud hud;
	ParticleData stageGroup;

	/**
	 * 静态变量
	 */
	private static float[] touchStartX = new float[10];
	private static float[] touchStartY = new float[10];

	/**
	 * 判断是否启动游戏
	 */
	public static boolean playing = false;

	/**
	 * 记录屏幕上被按狂位置（x,y）
	 * 
	 * @param x
	 * @param y
	 */
	private static void recordTouch(int index, float x, float y) {

		if (index < touchStartX.length) {
			touchStartX[index] = x;
			touchStartY[index] = y;
		}
	}

	/**
	 * 准备onload方法
	 */
	@Override
	public final void onEnter() {
		battle = BattleController.getInstance();
		// loadScene reads the stage choices BattleController.loadStage made and resets the spawn
		// counters.
		battle.loadScene(this);
		StageManager.enterScreen(this);
		hud = BattleHud.resetAndGetInstance();
		hud.initUi(this);
	}

	@Override
	public final void onTouchUp(int screenX, int screenY, int pointer,
			int button) {
		if (!StageManager.isReady()) {
			return;
		}
		if (!UserUnit.isEntering()) {
			StageManager.getUserUnit().move(0, 0);
		}

	}

	@Override
	public final boolean onTouchDown(int screenX, int screenY, int pointer) {
		// A touch-down is accepted only when ready, unpaused and not entering, recording the
		// pointer's start for later drags.
		if (!StageManager.isReady() || StageManager.isPaused()) {
			return false;
		}
		if (!UserUnit.isEntering()) {
			recordTouch(pointer, screenX, screenY);
			return true;
		}

		return false;
	}

	@Override
	public final void onLoad() {

		// While paused, spawning, the stage and the HUD all stop advancing.
		if (!StageManager.isPaused()) {
			battle.updateFrame();
			StageManager.updateAll();
			hud.refreshState();

		}
	}

	@Override
	public final void onTouchDragged(int screenX, int screenY, int pointer) {

		if (pointer >= touchStartX.length)
			return;
		// X is rescaled by 680 over the design width while Y stays raw; the position is stored
		// before the ready check, so the next drag measures from here even if this one is ignored.
		float deltaX = (screenX - touchStartX[pointer]) * 680 / GameApp.designWidth;
		float deltaY = screenY - touchStartY[pointer];
		recordTouch(pointer, screenX, screenY);
		if (!StageManager.isReady() || StageManager.isPaused()) {
			return;
		}
		UserUnit player = StageManager.getUserUnit();
		if (!UserUnit.isEntering()) {
			player.move(deltaX, deltaY);
			if (!StageManager.isInBattle()) {
				StageManager.scrollLayers(player);
			}
		}

	}

	/**
	 * 覆盖屏幕
	 */
	public final boolean blocksInput() {
		return true;
	}

	public final boolean isTransparent() {
		return false;
	}

	@Override
	public final void dispose() {
		// Emitters stop before unloadStage clears particle data and assets.
		StageManager.getUserUnit().stopAllEmitters();
		battle.unloadStage();
		StageManager.recycleAll();
		hud.releaseResources();
		stageGroup = null;
		System.gc();
	}

	@Override
	public final void hide() {
		BattleScreen.playing = false;
		System.out.println("gaming-----------" + BattleScreen.playing);
		super.hide();
	}

	@Override
	public final void pause() {

		hud.togglePopup();
		super.pause();
	}

	@Override
	public final void resume() {
		super.resume();
	}

	@Override
	public final void show() {
		BattleScreen.playing = true;
		System.out.println("gaming-----------" + BattleScreen.playing);
		super.show();
	}

}
