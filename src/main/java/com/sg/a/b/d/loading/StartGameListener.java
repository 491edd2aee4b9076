/*
 * Reward listener for the boss path. When granted, it sets battle mode 1 (PlayClickListener uses
 * 0) and switches the menu to BossSelectScreen before the base handling. A denial only runs the
 * base class.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;
import com.sg.bravotix.effect.BattleController;

final class StartGameListener
  extends RewardListener
{
  final MainMenuScreen screen;
  
  StartGameListener(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onGranted()
  {
    BattleController.setMode((byte)1);
    this.screen.setScreen(new BossSelectScreen());
    super.onGranted();
  }
  
  @Override
  public void onDenied()
  {
    super.onDenied();
  }
}
