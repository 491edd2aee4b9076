package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

final class ExitButtonListener
  extends BaseTouchHandler
{
  final MainMenuScreen screen;
  
  ExitButtonListener(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(InputEvent event)
  {
    // Goes through the static MainMenuScreen.onStartPressed(); the held screen is not used here.
    MainMenuScreen.onStartPressed();
    SoundManager.playSound("sure.ogg");
  }
}
