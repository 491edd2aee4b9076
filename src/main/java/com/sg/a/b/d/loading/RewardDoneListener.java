package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;

/**
 * Finish handler for the money gift panel opened by MoneyGiftClickListener.
 */
final class RewardDoneListener
extends RewardListener {
    final MoneyGiftClickListener owner;

    RewardDoneListener(MoneyGiftClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        // The badge is rebuilt before the base grant handling so it shows the new count.
        this.owner.screen.refreshEffect();
        super.onGranted();
    }

    @Override
    public void onDenied() {
        super.onDenied();
    }
}
