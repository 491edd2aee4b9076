/*
 * Handles the pause menu's overflow gift button: it shows a message listing the bundle contents
 * through GameApp.screen2, plays the confirm sound and opens the overflow gift panel on the top
 * layer.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameApp;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.BattleHud;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;

// 超值礼点击监听类
final class OverflowGiftListener extends BaseTouchHandler {
    final PauseMenu owner;

    OverflowGiftListener(PauseMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        GameApp.screen2.onMessage("宝石5万,必杀x10,护盾x10,生命x1");
        SoundManager.playSound("sure.ogg");
        System.out.println("超值礼包");
        // The panel is kept in BattleHud.giftDialog, and OverflowGiftCallback receives its
        // outcome.
        BattleHud.giftDialog = new GiftPanel(BattleHud.screen).setType(GiftType.OVERFLOW_GIFT).build().showAt(LayerType.top).onFinish(new OverflowGiftCallback(this));
    }
}
