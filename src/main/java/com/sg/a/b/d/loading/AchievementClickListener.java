/*
 * Touch handler for the main menu's achievement button; it keeps the menu only to switch screens
 * through it.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

/**
 * Tap plays the confirm sound and switches to AchievementScreen.
 */
final class AchievementClickListener extends BaseTouchHandler {
   final MainMenuScreen menu;

   AchievementClickListener(MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void onEvent(InputEvent event) {
      // The sound starts before the screen switch.
      SoundManager.playSound("sure.ogg");
      this.menu.setScreen(new AchievementScreen());
   }
}
