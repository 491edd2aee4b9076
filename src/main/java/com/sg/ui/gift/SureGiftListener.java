/*
 * On a tap of the newbie gift button, builds an XINSHOU_GIFT popup, shows it on the top layer,
 * hands its result to GiftCloseCallback, and plays sure.ogg.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;

final class SureGiftListener extends BaseTouchHandler {
   final GiftPanel panel;

   SureGiftListener(GiftPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onEvent(InputEvent event) {
      (new com.sg.a.b.d.popup.about.GiftPanel(this.panel)).setType(GiftType.XINSHOU_GIFT).build().showAt(LayerType.top).onFinish(new GiftCloseCallback(this));
      SoundManager.playSound("sure.ogg");
   }
}
