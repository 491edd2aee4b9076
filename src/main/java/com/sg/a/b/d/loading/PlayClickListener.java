/*
 * Starts normal play by setting the battle mode to 0. It then shows the CG screen if achievement 1
 * has not been reached, or switches straight to RoleSelectScreen otherwise. Counter.count is reset
 * to 0 on both paths.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.BattleController;
import com.sg.a.b.d.popup.about.CgScreen;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.Counter;

final class PlayClickListener
  extends BaseTouchHandler
{
  final MainMenuScreen screen;
  
  PlayClickListener(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(InputEvent event)
  {
    SoundManager.playSound("sure.ogg");
    BattleController.setMode((byte)0);
    if (!GameState.isAchieved(1)) {
      new CgScreen();
    } else {
      this.screen.setScreen(new RoleSelectScreen());
    }
    Counter.count = 0;
  }
}
