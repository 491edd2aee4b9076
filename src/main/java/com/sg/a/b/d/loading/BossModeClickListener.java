/*
 * Touch handler on the main menu that gates the advanced function. At stage 1 or lower on save
 * slot 0 it refuses with a hint message and the disable sound. Otherwise it plays the confirm
 * sound and asks MainMenuScreen to open the advanced function.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.ui.gift.BaseTouchHandler;

final class BossModeClickListener
  extends BaseTouchHandler
{
  final MainMenuScreen screen;
  
  BossModeClickListener(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(InputEvent event)
  {
    // Both conditions must hold to block; stage 1 on save slot 2, for example, is let through.
    if ((GameState.getStage() <= 1) && (GameState.getSaveSlot() == 0))
    {
      HintView.showMessage("暂未开启");
      SoundManager.playSound("disable.ogg");
    }
    else
    {
      SoundManager.playSound("sure.ogg");
      MainMenuScreen.openAdvancedFunction(this.screen);
    }
  }
}
