/*
 * Click handler that plays the confirm sound, opens an overflow-gift GiftPanel on the top layer,
 * and then hands the event to BaseTouchHandler.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;

final class OverflowGiftClickListener extends BaseTouchHandler {
    final ShopPanel owner;
    OverflowGiftClickListener(ShopPanel owner) {this.owner = owner;}

    @Override
    public void onEvent(InputEvent event) {
        SoundManager.playSound("sure.ogg");
        // The order matters because build reads the type set by setType; autoClose false makes
        // showAt close the panel and claim the gift at once.
        new GiftPanel(null).setType(GiftType.OVERFLOW_GIFT)
                .setAutoClose(false).build().showAt(LayerType.top)
                .onFinish(new OverflowGiftDialogListener(this));
        super.onEvent(event);
    }
}
