/*
 * Click handler that plays the confirm sound, opens a skill-gift GiftPanel on the top layer, then
 * passes the event to BaseTouchHandler.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;

final class SkillGiftClickListener extends BaseTouchHandler {
    final ShopPanel owner;
    SkillGiftClickListener(ShopPanel owner) {this.owner = owner;}

    @Override
    public void onEvent(InputEvent event) {
        SoundManager.playSound("sure.ogg");
        // build reads the type, so setType comes first; with autoClose false, showAt closes the
        // panel and claims the gift at once.
        new GiftPanel(null).setType(GiftType.SKILL_GIFT)
                .setAutoClose(false).build().showAt(LayerType.top)
                .onFinish(new SkillGiftDialogListener(this));
        super.onEvent(event);
    }
}
