package com.sg.bravotix.effect;

import com.sg.a.a.shell.RewardListener;

/** Resumes after the shield gift dialog and makes the shield button usable again. */
final class StateResetTask extends RewardListener {

	@Override
	public final void onGranted() {
		BattleHud.showGiftAction();
		BattleHud.setShieldReady(true);
		super.onGranted();
	}

	@Override
	public final void onDenied() {
		BattleHud.showGiftAction();
		BattleHud.setShieldReady(true);
		super.onDenied();
	}
}
