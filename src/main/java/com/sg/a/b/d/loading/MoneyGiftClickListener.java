/*
 * Touch handler that plays the confirm sound, logs a line, and builds a money-type gift panel for
 * the strength screen. It shows the panel on the top layer. The panel's finish handler,
 * RewardDoneListener, refreshes the crystal badge when the reward is granted.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;

final class MoneyGiftClickListener extends BaseTouchHandler {
    final StrengthScreen screen;

    MoneyGiftClickListener(StrengthScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(InputEvent ev) {
        SoundManager.playSound("sure.ogg");
        System.out.println("\u83B7\u53D6\u5B9D\u77F3");
        GiftPanel gift = new GiftPanel(this.screen).setType(GiftType.MONEY_GIFT).build();
        gift.showAt(LayerType.top).onFinish(new RewardDoneListener(this));
    }
}
