/*
 * Reward result for the shield gift panel; both grant and denial defer entirely to
 * RewardListener's base handling.
 */
package com.sg.a.b.d.popup.about;

import com.sg.a.a.shell.RewardListener;

// 护盾礼包回调
final class ShieldGiftCallback extends RewardListener {
    final ShieldGiftListener owner;

    ShieldGiftCallback(ShieldGiftListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        super.onDenied();
    }
}
