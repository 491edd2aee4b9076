/*
 * Last confirm handler of the strengthening tutorial. It reaches the screen through the owner
 * chain and marks step 12, which was set by GuideStepTwoListener, as achieved. It then returns
 * through onPrevious to a rank screen, resets guideStep to -1 and restores the back button.
 */
package com.sg.a.b.d.loading;

import com.sg.a.b.d.popup.about.DialogCallback;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.a.ui.GameState;
import com.sg.a.a.shell.SoundManager;

final class GuideStepThreeListener extends DialogCallback {
    final GuideStepTwoListener owner;

    GuideStepThreeListener(GuideStepTwoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        SoundManager.playSound("back.ogg");
        GameState.setAchieved(StrengthScreen.guideStep);
        this.owner.owner.screen.onPrevious(new RankScreen());
        StrengthScreen.guideStep = -1;
        PopupDialog.restoreActor(this.owner.owner.screen.getBackButton());
    }

    @Override
    public void onDismiss() {}
}
