/*
 * Handles the menu's help button: it plays the confirm sound, prints a log line, then opens the
 * about panel through MainMenuScreen.showAboutPanel.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

final class HelpClickListener extends BaseTouchHandler {
   final MainMenuScreen menu;

   HelpClickListener(MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void onEvent(InputEvent event) {
      SoundManager.playSound("sure.ogg");
      System.out.println("帮助");
      MainMenuScreen.showAboutPanel(this.menu);
   }
}
