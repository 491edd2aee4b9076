/*
 * Handles a tap on the back button: plays back.ogg, then passes the event to the panel's
 * backListener, or only prints a message when none was set.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;

final class BackClickListener extends BaseTouchHandler {
   final GiftPanel panel;

   BackClickListener(GiftPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onEvent(InputEvent event) {
      System.out.println("click1");
      SoundManager.playSound("back.ogg");
      if (this.panel.backListener != null) {
         this.panel.backListener.onEvent(event);
      } else {
         System.out.println("setListener");
      }

   }
}
