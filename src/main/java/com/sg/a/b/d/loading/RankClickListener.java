/*
 * Handler for RankScreen's rank button. It flags the leaderboard as entered from home and plays
 * the confirm sound. It then opens LeaderboardScreen, unless the debug skip flag is set, in which
 * case it only reads the experience value.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.GameState;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.DebugFlags;

final class RankClickListener
  extends BaseTouchHandler
{
  final RankScreen screen;
  
  RankClickListener(RankScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(InputEvent event)
  {
    LeaderboardScreen.fromHome = true;
    SoundManager.playSound("sure.ogg");
    if (DebugFlags.skipLeaderboard) {
      GameState.getExperience();
    } else {
      this.screen.setScreen(new LeaderboardScreen());
    }
  }
}
