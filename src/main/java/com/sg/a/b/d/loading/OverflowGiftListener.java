/*
 * Reward callback for the strength screen. A grant refreshes the screen's effect. A denial runs
 * the base handling, then opens a money-gift panel on the top layer whose finish is handled by a
 * GiftPromptCallback wrapping this listener.
 */
package com.sg.a.b.d.loading;

import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.ui.gift.GiftType;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.RewardListener;

final class OverflowGiftListener extends RewardListener {
    final StrengthScreen owner;

    OverflowGiftListener(StrengthScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        this.owner.refreshEffect();
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        super.onDenied();
        new GiftPanel(this.owner).setType(GiftType.MONEY_GIFT).build().showAt(LayerType.top).onFinish(new GiftPromptCallback(this));
    }
}
