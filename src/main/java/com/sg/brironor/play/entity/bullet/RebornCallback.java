/*
 * Listener for the REBORN panel that opens on a final death in mode 0. A grant revives the user
 * unit and sets mode 1, so the next final death offers OVERFLOW_GIFT. A refusal returns to the
 * main menu.
 */
package com.sg.brironor.play.entity.bullet;

import com.sg.a.a.shell.RewardListener;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.loading.MainMenuScreen;

final class RebornCallback extends RewardListener{
	
	final BallSprite bullet;
	
	RebornCallback(BallSprite bullet){
		
		this.bullet = bullet;
	}
	
	@Override
	public final void onGranted() {
		BattleHud.showGiftAction();
		StageManager.getUserUnit().enter();
		BattleHud.refreshLifeIcons();
		StageManager.getUserUnit().resetShield();
		BattleHud.mode = 1;
		super.onGranted();
	}
	
	@Override
	public final void onDenied() {
		BattleHud.screen.setScreen(new MainMenuScreen());
		super.onDenied();
	}

	


}
