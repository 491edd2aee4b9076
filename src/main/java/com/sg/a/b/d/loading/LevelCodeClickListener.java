/*
 * Handles the code button: after the confirm sound, DebugLog.debugEnabled picks between the menu's
 * level-number prompt and its activation-code prompt.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.DebugLog;

final class LevelCodeClickListener extends BaseTouchHandler {
   final MainMenuScreen menu;

   LevelCodeClickListener(MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void onEvent(InputEvent event) {
      SoundManager.playSound("sure.ogg");
      // Both prompts open a Gdx text input dialog, each with its own listener.
      if (DebugLog.debugEnabled) {
         this.menu.promptLevelInput();
      } else {
         this.menu.promptActivationCode();
      }

   }
}
