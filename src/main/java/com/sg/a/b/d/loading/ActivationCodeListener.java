/*
 * Handles text typed into an activation-code prompt. StageCodes maps the text to a group, where a
 * negative group means no match, and each group can be redeemed only once. A matched group that is
 * not yet redeemed grants a reward from MainMenuScreen, then its flag is set and the record is
 * saved.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.Input.TextInputListener;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.a.shell.StageCodes;
import com.sg.a.ui.HintView;

final class ActivationCodeListener implements TextInputListener {
    final MainMenuScreen owner;
    ActivationCodeListener(MainMenuScreen owner) {this.owner = owner;}

    @Override
    public final void input(String text) {
        int group = StageCodes.groupOf(text);
        if (group < 0)
            HintView.showMessage("激活码不正确");
        else if (StageCodes.isSet(group))
            HintView.showMessage("激活码已兑换");
        else {
            // Ranges are half-open, so group 12 gives the shield pack and group 29 does not.
            // Groups 6 to 9, 29 to 49 and 69 up grant nothing, yet they are still flagged below.
            if (group == 0 || (group >= 10 && group < 29)) {
                MainMenuScreen.grantShieldPack();
            } else if (group == 1 || (group >= 50 && group < 69)) {
                MainMenuScreen.grantSmallPack();
            } else if (group == 2) {
                MainMenuScreen.grantMediumPack();
            } else if (group == 3) {
                MainMenuScreen.grantLargePack();
            } else if (group == 4) {
                MainMenuScreen.grantMaxPack();
            } else if (group == 5) {
                MainMenuScreen.runDelayedSequence(this.owner);
            }
            // The flag is set before the save so that the record keeps it, and isSet then rejects
            // the same code next time.
            StageCodes.setFlag(group);
            SaveManager.saveRecord();
        }
    }

    @Override
    public final void canceled() {}
}
