/*
 * Responds to both a granted and a denied result by calling BattleHud.showGiftAction, then lets
 * the superclass handle the result.
 */
package com.sg.bravotix.effect;

import com.sg.a.a.shell.RewardListener;

final class OwnedTransition extends RewardListener {
	
	final BattleController owner;
	
	OwnedTransition(BattleController owner) {
		this.owner = owner;
	}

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
