/*
 * On a gift-button event, builds a GiftPanel of type XINSHOU_GIFT for the owner's screen and shows
 * it on the top layer. A GiftDialogCallback handles the outcome, and the confirm sound plays.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;

final class GiftClickListener extends BaseTouchHandler {
	final FramePanel owner;

	GiftClickListener(FramePanel owner){
		this.owner = owner;
	}

	@Override
	public void onEvent(InputEvent event){
		new GiftPanel(owner.parentScreen)
			.setType((GiftType.XINSHOU_GIFT))
			.build()
			.showAt(LayerType.top)
			.onFinish(new GiftDialogCallback(this));
		SoundManager.playSound("sure.ogg");
	}
}
