/*
 * Reward callback for the money-gift panel opened by OverflowGiftListener; a grant reaches through
 * that listener to the strength screen and refreshes its effect before the base grant handling.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;

final class GiftPromptCallback extends RewardListener {
    final OverflowGiftListener owner;

    GiftPromptCallback(OverflowGiftListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        this.owner.owner.refreshEffect();
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        super.onDenied();
    }
}
