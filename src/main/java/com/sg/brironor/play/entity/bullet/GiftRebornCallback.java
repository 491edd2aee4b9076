/*
 * Handles the OVERFLOW_GIFT panel that is shown on a final death outside mode 0. A grant revives
 * the user unit and refreshes the HUD. A refusal opens the REBORN panel with RetryCallback, which
 * gives one more chance before the main menu.
 */
package com.sg.brironor.play.entity.bullet;

import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.RewardListener;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.ui.gift.GiftType;

final class GiftRebornCallback extends RewardListener {

	
	final BallSprite bullet;
	
	GiftRebornCallback(BallSprite bullet){
		this.bullet = bullet;
	}
	
	@Override
	public final void onGranted() {
		
		BattleHud.showGiftAction();
		StageManager.getUserUnit().enter();
		BattleHud.refreshLifeIcons();
		StageManager.getUserUnit().resetShield();
		//添加连技数
		GameState.setCombo(GameState.getCombo() + 10);
		super.onGranted();
	}

	
	@Override
	public final void onDenied() {
		BattleHud.giftDialog = new GiftPanel(BattleHud.screen).setType(GiftType.REBORN).build()
				.showAt(LayerType.top).onFinish(new RetryCallback(this));
		super.onDenied();
	}


}
