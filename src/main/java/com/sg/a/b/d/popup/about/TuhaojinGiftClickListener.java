/*
 * Click handler that plays the confirm sound, opens a GiftPanel of type TUHAOJIN_GIFT on the top
 * layer, and then hands the event to BaseTouchHandler.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;

final class TuhaojinGiftClickListener extends BaseTouchHandler {
    final ShopPanel owner;
    TuhaojinGiftClickListener(ShopPanel owner) {this.owner = owner;}

    @Override
    public void onEvent(InputEvent event) {
        SoundManager.playSound("sure.ogg");
        // setType must come before build, which reads the type; because autoClose is false, showAt
        // closes the panel and claims the gift straight away.
        new GiftPanel(null).setType(GiftType.TUHAOJIN_GIFT)
                .setAutoClose(false).build().showAt(LayerType.top)
                .onFinish(new TuhaojinGiftDialogListener(this));
        super.onEvent(event);
    }
}
