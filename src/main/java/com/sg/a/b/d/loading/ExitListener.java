/*
 * Dialog callback that closes the tutorial on dismissal: it records the current teachId, rebuilds
 * the owner's layout, saves, returns to the screen for the teach stage and clears teachId and the
 * stage to -1.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.SaveManager;
import com.sg.a.ui.GameState;
import com.sg.a.b.d.popup.about.DialogCallback;

final class ExitListener extends DialogCallback {
    final TeachScreen owner;

    ExitListener(TeachScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onDismiss() {
        GameState.setAchieved(this.owner.teachId);
        this.owner.buildTeachLayout();
        SaveManager.saveRecord();
        // The stage is read here before it is reset to -1 below; any value other than 1 to 4
        // leaves the screen unchanged.
        if (TeachScreen.teachStage == 2 || TeachScreen.teachStage == 3 || TeachScreen.teachStage == 4) {
            RankScreen.stage = 7;
            this.owner.onPrevious(new RankScreen());
        } else if (TeachScreen.teachStage == 1) {
            this.owner.onPrevious(new RoleSelectScreen());
        }

        this.owner.teachId = -1;
        TeachScreen.teachStage = -1;
    }
}
