/*
 * Reward result for the overflow gift panel: on a grant it redraws BattleHud's life icons and logs
 * the current life count before the base handling, and a denial uses the base handling.
 */
package com.sg.a.b.d.popup.about;

import com.sg.a.a.shell.RewardListener;
import com.sg.bravotix.effect.BattleHud;
import com.sg.a.ui.GameState;

// 超值礼包回调
final class OverflowGiftCallback extends RewardListener {
    final OverflowGiftListener owner;

    OverflowGiftCallback(OverflowGiftListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onGranted() {
        BattleHud.refreshLifeIcons();
        System.out.println("GPlayData.getLife():" + GameState.getLife());
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        super.onDenied();
    }
}
