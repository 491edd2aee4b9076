/*
 * Action that sets reward index 0 before queueing the reward, so the queue sees that index.
 * Returning true ends it after a single act call.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.shell.RewardManager;

final class QueueFirstRewardAction
  extends Action
{
  final MainMenuScreen screen;
  
  QueueFirstRewardAction(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public boolean act(float delta)
  {
    RewardManager.setRewardIndex(0);
    RewardManager.queueReward();
    return true;
  }
}
