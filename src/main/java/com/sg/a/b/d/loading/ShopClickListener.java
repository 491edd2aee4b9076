/*
 * Handles the shop button: each press builds a new ShopPanel bound to the menu and adds it to the
 * ui layer, plays the confirm sound, then passes the event on to BaseTouchHandler.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.a.b.d.popup.about.ShopPanel;

final class ShopClickListener extends BaseTouchHandler {
   final MainMenuScreen menu;

   ShopClickListener(MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void onEvent(InputEvent event) {
      // Nothing stops repeated presses from stacking more than one panel on the ui layer.
      ShopPanel shopPanel = new ShopPanel(this.menu);
      LayerManager.addActor2(LayerType.ui, shopPanel);
      SoundManager.playSound("sure.ogg");
      super.onEvent(event);
   }
}
