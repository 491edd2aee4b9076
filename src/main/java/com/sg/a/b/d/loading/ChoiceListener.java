/*
 * Dialog callback tied to one option (1 or 2); dismissing it records the owner's teachId and, in
 * teach stage 1, sets teachId to 17 or 18 with the matching pending flag and elapsed reset to 0.
 */
package com.sg.a.b.d.loading;

import com.sg.a.ui.GameState;
import com.sg.a.b.d.popup.about.DialogCallback;

final class ChoiceListener extends DialogCallback {
    private final int choice;
    final TeachScreen owner;

    ChoiceListener(TeachScreen owner, int choice) {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onDismiss() {
        GameState.setAchieved(this.owner.teachId);
        // This test reads teachId before the stage 1 branches below overwrite it, so choosing
        // option 2 only sets 18 here and the rebuild runs on the next dismissal.
        if (this.owner.teachId == 18) {
            this.owner.buildTeachLayout();
            this.owner.scheduleTeach();
        }

        if (TeachScreen.teachStage == 1 && this.choice == 1) {
            this.owner.teachId = 17;
            this.owner.secondTeachPending = true;
            this.owner.elapsed = 0.0F;
        }

        if (TeachScreen.teachStage == 1 && this.choice == 2) {
            this.owner.teachId = 18;
            this.owner.thirdTeachPending = true;
            this.owner.elapsed = 0.0F;
        }
    }
}
