/*
 * A one-step scene2d action that switches the panel to the given screen, then calls the panel's
 * callback if set; returning true ends the action at once.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.shell.GameScreen;

final class ExitAction extends Action {
   final GiftPanel panel;
   private final GameScreen config;

   ExitAction(GiftPanel panel, GameScreen config) {
      this.panel = panel;
      this.config = config;
   }

   @Override
   public final boolean act(float delta) {
      System.out.println("act");
      this.panel.setScreen(this.config);
      if (this.panel.callback != null) {
         this.panel.callback.onFinish();
      }

      return true;
   }
}
