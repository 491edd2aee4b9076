/*
 * Reward result for the newbie gift panel: on a grant it removes the pause menu's newbie button
 * and its particle before the base handling, and a denial uses the base handling.
 */
package com.sg.a.b.d.popup.about;

import com.sg.a.a.shell.RewardListener;

// 新手礼包回调
final class NewbieGiftCallback extends RewardListener {
    final NewbieGiftListener owner;

    NewbieGiftCallback(NewbieGiftListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        this.owner.owner.newbieGiftButton.remove();
        this.owner.owner.newbieGiftEffect.remove();
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        super.onDenied();
    }
}
