/*
 * Handles a tap on the ok button: plays sure.ogg, then passes the event to the panel's
 * sureListener, or only prints a message when none was set.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;

final class SureClickListener extends BaseTouchHandler {
   final GiftPanel panel;

   SureClickListener(GiftPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onEvent(InputEvent event) {
      System.out.println("click2");
      SoundManager.playSound("sure.ogg");
      if (this.panel.sureListener != null) {
         this.panel.sureListener.onEvent(event);
      } else {
         System.out.println("setListener");
      }

   }
}
