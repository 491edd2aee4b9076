/*
 * Touch handler for the main menu's strength button. While the lock rule holds it shows a hint;
 * otherwise it opens StrengthScreen through the menu.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.ui.gift.BaseTouchHandler;

final class StrengthClickListener
  extends BaseTouchHandler
{
  final MainMenuScreen screen;
  
  StrengthClickListener(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(InputEvent event)
  {
    // Same lock rule as BossModeClickListener.
    if ((GameState.getStage() <= 1) && (GameState.getSaveSlot() == 0))
    {
      HintView.showMessage("暂未开启");
      SoundManager.playSound("disable.ogg");
    }
    else
    {
      SoundManager.playSound("sure.ogg");
      // entryMode is set before StrengthScreen is created.
      StrengthScreen.entryMode = 0;
      // The switch goes through the menu's own setScreen with no transition.
      this.screen.setScreen(new StrengthScreen());
    }
  }
}
