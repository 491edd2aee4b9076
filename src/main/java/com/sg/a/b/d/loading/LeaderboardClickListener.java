/*
 * Handles clicks on the menu's banner group, which opens the leaderboard either through GameState
 * or as an in-app screen.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.DebugFlags;
import com.sg.a.ui.GameState;

final class LeaderboardClickListener extends ClickListener {
   final MainMenuScreen menu;

   LeaderboardClickListener(MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      SoundManager.playSound("sure.ogg");
      // fromHome is cleared before either branch, so both routes leave LeaderboardScreen with it
      // set to false.
      LeaderboardScreen.fromHome = false;
      // With DebugFlags.leaderboardExternal set, only GameState.getExperience() is called and the
      // menu stays on screen.
      if (DebugFlags.leaderboardExternal) {
         GameState.getExperience();
      } else {
         this.menu.setScreen(new LeaderboardScreen(), null);
      }

      // Calling super afterwards lets ClickListener finish its own click handling.
      super.clicked(event, x, y);
   }
}
