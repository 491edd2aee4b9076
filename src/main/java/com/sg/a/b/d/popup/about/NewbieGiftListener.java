/*
 * Opens the newbie gift panel over the battle screen from PauseMenu's newbie button, with
 * NewbieGiftCallback attached so that a grant removes the button.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.BattleHud;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;

// 新手礼点击监听器
final class NewbieGiftListener extends BaseTouchHandler {
    final PauseMenu owner;

    NewbieGiftListener(PauseMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        // Unlike the other pause-menu gift buttons, this listener does not store the panel in
        // BattleHud.giftDialog.
        new GiftPanel(BattleHud.screen).setType(GiftType.XINSHOU_GIFT).build().showAt(LayerType.top).onFinish(new NewbieGiftCallback(this));
        SoundManager.playSound("sure.ogg");
    }
}
