/*
 * Handles the pause menu's shield gift button: after the confirm sound and a log line it opens the
 * shield gift panel over the battle screen on the top layer. The panel is stored in
 * BattleHud.giftDialog, and ShieldGiftCallback receives the outcome.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.BattleHud;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;

// 护盾礼包点击监听器
final class ShieldGiftListener extends BaseTouchHandler {
    final PauseMenu owner;

    ShieldGiftListener(PauseMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        SoundManager.playSound("sure.ogg");
        System.out.println("补给量子护盾");
        BattleHud.giftDialog = new GiftPanel(BattleHud.screen).setType(GiftType.SHIELD_GIFT).build().showAt(LayerType.top)
                .onFinish(new ShieldGiftCallback(this));
    }
}
