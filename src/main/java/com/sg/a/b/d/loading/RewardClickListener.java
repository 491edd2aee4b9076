/*
 * Claims an achievement reward when its button is tapped, using the button's name as the
 * achievement index.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.HintView;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.a.shell.SoundManager;

final class RewardClickListener extends BaseTouchHandler {
    final AchievementScreen owner;

    RewardClickListener(AchievementScreen paramAchievementScreen){
        this.owner = paramAchievementScreen;
    }

    @Override
    public final void onEvent(InputEvent inputEvent){
        SoundManager.playSound("sure.ogg");
        // The name must be numeric; "3" updates row 3 and Achievement.get(3), while anything else
        // throws NumberFormatException.
        int i = Integer.parseInt(inputEvent.getListenerActor().getName());
        System.out.println("获取:" + i);
        // Shows the check icon and hides the claim icon and button, so the row can't be claimed
        // again.
        this.owner.achievementList.getCheckIcons()[i].setVisible(true);
        this.owner.achievementList.getAchievementIcons()[i].setVisible(false);
        this.owner.achievementList.getButtons()[i].setVisible(false);

        Achievement.get(i).reward();

        HintView.showMessage("领取奖励:" + Achievement.get(i).getRewardText());

        // Saved after the reward is applied so the record includes it; layoutBadges then refreshes
        // the owner.
        SaveManager.saveRecord();

        this.owner.layoutBadges();
    }
}
