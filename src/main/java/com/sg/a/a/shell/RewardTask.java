/*
 * Acts on RewardManager.pendingAction when update runs. A value of 0 shows the refusal and calls
 * onDenied, and 1 grants the reward and calls onGranted. Any value is then reset to -1.
 */
package com.sg.a.a.shell;

final class RewardTask implements FrameUpdater {
    @Override
    public final boolean update(float delta) {
        switch(RewardManager.pendingAction) {
            case 0:
                RewardManager.refusePurchase();
                if(RewardManager.listener != null){
                    RewardManager.listener.onDenied();
                }
                break;
            case 1:
                RewardManager.grantReward();
                if(RewardManager.listener != null){
                    RewardManager.listener.onGranted();
                }
                break;
        }
        RewardManager.pendingAction = -1;
        return false;
    }
}
