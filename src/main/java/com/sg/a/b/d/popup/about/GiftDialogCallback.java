/*
 * When the gift is granted, removes the owner's gift button and its effect, then runs the base
 * handling; a denial runs only the base handling.
 */
package com.sg.a.b.d.popup.about;

import com.sg.a.a.shell.RewardListener;

final class GiftDialogCallback extends RewardListener {
	final GiftClickListener gift;

	GiftDialogCallback(GiftClickListener gift){
		this.gift = gift;
	}

	@Override
	public void onGranted(){
		gift.owner.giftButton.remove();
		gift.owner.giftEffect.remove();
		super.onGranted();
	}

	@Override
	public void onDenied(){
		super.onDenied();
	}
}
