package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;

/**
 * Finish handler for the money gift panel opened by RewardClickListener2.
 */
final class RewardDoneListener
extends RewardListener {
    final RewardClickListener2 owner;

    RewardDoneListener(RewardClickListener2 owner) {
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
