/*
 * Confirm handler for a GiftPanel: close() pauses a running battle, claims the gift and shrinks
 * the panel away, then the button sound plays.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

final class GiftConfirmClickListener extends BaseTouchHandler {
    final GiftPanel owner;
    GiftConfirmClickListener(GiftPanel owner) {this.owner = owner;}

    @Override
    public final void onEvent(InputEvent event) {
        owner.close();
        SoundManager.playSound("button.ogg");
    }
}
