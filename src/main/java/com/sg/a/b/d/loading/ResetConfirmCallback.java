/*
 * On confirm, clears RankScreen.stage, sets StrengthScreen to guide step 8 and entry mode 1, plays
 * a sound and moves to StrengthScreen. Dismissing does nothing.
 */
package com.sg.a.b.d.loading;

import com.sg.a.b.d.popup.about.DialogCallback;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.a.a.shell.SoundManager;

final class ResetConfirmCallback extends DialogCallback {
    final RankScreen screen;

    ResetConfirmCallback(RankScreen paramRankScreen){
        this.screen = paramRankScreen;
    }

    @Override
    public final void onConfirm(){
        RankScreen.stage = -1;
        StrengthScreen.guideStep = 8;
        StrengthScreen.entryMode = 1;
        SoundManager.playSound("sure.ogg");
        screen.onPrevious(new StrengthScreen());
        // Hands the back button to PopupDialog.restoreActor after the transition has begun.
        PopupDialog.restoreActor(this.screen.getBackButton());
    }

    @Override
    public final void onDismiss(){

    }
}
