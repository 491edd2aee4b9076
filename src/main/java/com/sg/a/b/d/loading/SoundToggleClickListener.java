/*
 * Mute toggle for the music button, which keeps the muted state in GameState's debug flag and
 * shows the inverse of it as the button's selection.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.a.ui.GameState;

final class SoundToggleClickListener extends BaseTouchHandler {
   final MainMenuScreen menu;

   SoundToggleClickListener(MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void onEvent(InputEvent event) {
      SoundManager.playSound("sure.ogg");
      // The flag is flipped first, so setPaused and setSoundsMuted both receive the new value;
      // true silences sound.
      GameState.setDebug(!GameState.isDebug());
      SoundManager.setPaused(GameState.isDebug());
      SoundManager.setSoundsMuted(GameState.isDebug());
      // This reads the selection before it is updated, so it logs the new state.
      System.out.println(this.menu.musicButton.isSelected() ? "静音" : "有声音");
      // Selected means sound is on, which matches the initial value set in onEnter.
      this.menu.musicButton.setSelected(!GameState.isDebug());
   }
}
