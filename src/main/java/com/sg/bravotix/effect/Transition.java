/*
 * On both a granted and a denied result, calls BattleHud.showGiftAction before the superclass
 * handles it.
 */
package com.sg.bravotix.effect;

import com.sg.a.a.shell.RewardListener;

final class Transition extends RewardListener {

	@Override
	public final void onGranted() {
		BattleHud.showGiftAction();
		super.onGranted();
	}

	@Override
	public final void onDenied() {
		BattleHud.showGiftAction();
		super.onDenied();
	}

}
