/*
 * Claim-button handler for LandRewardGroup: it forwards the click to the group's callback, when
 * one has been set, and then plays the confirm sound.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

// 确认按钮点击处理器
final class ConfirmClickListener extends BaseTouchHandler {
    final LandRewardGroup owner;

    ConfirmClickListener(LandRewardGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        if (owner.callback != null) {
            owner.callback.onEvent(event);
        }
        SoundManager.playSound("sure.ogg");
    }
}
