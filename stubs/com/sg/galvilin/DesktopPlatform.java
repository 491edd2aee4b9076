/*
 * Stand-in for the host platform (on a phone: billing, toasts, exit), for the desktop build.
 * It is not the real host: billing always answers "not paid", messages go to the game's own
 * toast or the console, and exit closes the window.
 */
package com.sg.galvilin;

import com.badlogic.gdx.Gdx;
import com.sg.a.a.shell.RewardManager;
import com.sg.a.ui.HintView;

public class DesktopPlatform implements BattleListener {
	@Override
	public void onStart() {
	}

	/** A purchase request: there is no billing service here, so it is refused ("not paid"). */
	@Override
	public void onSelect(int result) {
		RewardManager.cancelReward();
	}

	@Override
	public void onMessage(String message) {
		HintView.showMessage(message);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onProgress(int percent) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onExit() {
		Gdx.app.exit();
	}

	@Override
	public void reset() {
	}
}
