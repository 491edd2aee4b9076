/*
 * Reward result for the skill gift panel; both grant and denial defer entirely to RewardListener's
 * base handling.
 */
package com.sg.a.b.d.popup.about;

import com.sg.a.a.shell.RewardListener;

// 必杀礼包回调
final class SkillGiftCallback extends RewardListener {
    final SkillGiftListener owner;

    SkillGiftCallback(SkillGiftListener owner) {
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
