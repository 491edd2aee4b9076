/*
 * Listener for the REBORN panel that GiftRebornCallback opens on refusal. A grant revives the user
 * unit, refreshes the HUD, resets the shield and sets mode 1, and a refusal returns to the main
 * menu. Both outcomes also print to standard error.
 */
package com.sg.brironor.play.entity.bullet;

import com.sg.a.a.shell.RewardListener;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.loading.MainMenuScreen;

/**
 * 失败后重试
 */
final class RetryCallback extends RewardListener {
	
	final GiftRebornCallback owner;
	
	RetryCallback(GiftRebornCallback owner){
		this.owner = owner;
	}

	@Override
	public final void onGranted() {
		BattleHud.showGiftAction();
		StageManager.getUserUnit().enter();
		BattleHud.refreshLifeIcons();
		StageManager.getUserUnit().resetShield();
		BattleHud.mode = 1;
		System.err.println("chenggong");
		super.onGranted();
	}
	
	@Override
	public final void onDenied() {
		System.err.println("shibai");
		BattleHud.screen.setScreen(new MainMenuScreen());
		super.onDenied();
	}

	
	
	

}
