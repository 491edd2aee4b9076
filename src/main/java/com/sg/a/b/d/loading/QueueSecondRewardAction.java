/*
 * One-shot scene2d action: selects reward index 1 in RewardManager, queues that reward, and
 * returns true so it is dropped after one act.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.shell.RewardManager;

final class QueueSecondRewardAction extends Action {
    final MainMenuScreen owner;
    QueueSecondRewardAction(MainMenuScreen owner) {this.owner = owner;}

    @Override
    public boolean act(float delta) {
        RewardManager.setRewardIndex(1);
        RewardManager.queueReward();
        return true;
    }
}
