/*
 * First confirm handler of the strengthening tutorial. It lifts the guide slot to the bottom layer
 * and enables it, and it records the current step as achieved. It then advances guideStep to 9 and
 * moves the highlight from slot 0 to the guide slot. Finally it opens the next dialog, whose
 * GuideStepTwoListener keeps a reference back here to reach the screen.
 */
package com.sg.a.b.d.loading;

import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.popup.about.DialogCallback;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.a.ui.GameState;
import com.sg.a.ui.Message;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;

final class GuideStepOneListener extends DialogCallback {
    final StrengthScreen screen;

    GuideStepOneListener(StrengthScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onConfirm() {
        this.screen.guideSlot.setLayer(LayerType.bottom);
        this.screen.guideSlot.setEnabled(true);
        ParticleActor popup = StageManager.findParticle("jiaoxue2").spawnAt(0.0f, 0.0f);
        popup.setVisible(true);
        // This must run before guideStep is reassigned, so that the step marked done is the one
        // that opened this dialog, which is 8.
        GameState.setAchieved(StrengthScreen.guideStep);
        SoundManager.playSound("strengthenItem.ogg");
        StrengthScreen.guideStep = 9;
        this.screen.slots[0].setActive(false);
        this.screen.guideSlot.setActive(true);
        this.screen.applyLevel(1, this.screen.levels[1]);
        PopupDialog.disableUnder(this.screen.strengthPanel.getPrimaryButton());
        // The confirm button's y follows the panel's row shift: 688 + 6 * -10 = 628 on short
        // screens, and 688 otherwise.
        new PopupDialog(new String[] {Message.teach13.getText()}, false).setCallback(new GuideStepTwoListener(this))
            .addButton(popup, 370.0f, 688 + 6 * this.screen.rowOffsetY).addToLayer(LayerType.ui);
    }

    @Override
    public void onDismiss() {}
}
