package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Bomb chain, end: after a short delay, input and the bomb button come back and invincibility runs out. */
final class DelayResetAction extends Action {
	private float elapsed;

	@Override
	public boolean act(float delta) {
		elapsed += delta;
		if (elapsed < 0.5f) {
			return false;
		}
		BattleHud.clearGiftPending();
		StageManager.getUserUnit().setInvincibleTime(3f);
		return true;
	}
}
