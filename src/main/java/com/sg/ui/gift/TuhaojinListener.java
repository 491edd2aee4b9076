/*
 * On a tap of the tuhaojin button, plays sure.ogg, sends a fixed reward text to
 * GameApp.screen2.onMessage, then shows a TUHAOJIN_GIFT popup on the top layer whose result goes
 * to TuhaojinCloseCallback.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameApp;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;

final class TuhaojinListener extends BaseTouchHandler {
   final GiftPanel panel;

   TuhaojinListener(GiftPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onEvent(InputEvent event) {
      SoundManager.playSound("sure.ogg");
      GameApp.screen2.onMessage("宝石15万,必杀x15,护盾x15,生命x3");
      (new com.sg.a.b.d.popup.about.GiftPanel(this.panel)).setType(GiftType.TUHAOJIN_GIFT).build().showAt(LayerType.top).onFinish(new TuhaojinCloseCallback(this));
   }
}
