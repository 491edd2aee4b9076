/*
 * Second confirm handler of the strengthening tutorial. It raises slot 1 by one level if it is
 * below maxLevel, and the panel then shows that slot's level. It marks step 9 as achieved and
 * moves guideStep to 12. It then opens the closing dialog, whose GuideStepThreeListener reaches
 * the screen through this listener's owner.
 */
package com.sg.a.b.d.loading;

import com.sg.brironor.GameApp;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.popup.about.DialogCallback;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.a.ui.GameState;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;

final class GuideStepTwoListener extends DialogCallback {
    final GuideStepOneListener owner;

    GuideStepTwoListener(GuideStepOneListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        SoundManager.playSound("lvup.ogg");
        // A levels[1] of 2 becomes 3, or goes back to 2 if setLevel returns false. At maxLevel the
        // level stays unchanged and restoreActor is skipped.
        if (this.owner.screen.levels[1] < StrengthScreen.maxLevel) {
            // Roll the level back if the slot refuses it.
            if (!this.owner.screen.guideSlot.setLevel(++this.owner.screen.levels[1])) {
                this.owner.screen.levels[1]--;
            }
            PopupDialog.restoreActor(this.owner.screen.strengthPanel.getPrimaryButton());
        }
        this.owner.screen.applyLevel(1, this.owner.screen.levels[1]);
        GameState.setAchieved(StrengthScreen.guideStep);
        StrengthScreen.guideStep = 12;
        ParticleActor popup = StageManager.findParticle("jiaoxue3").spawnAt(0.0f, 0.0f);
        popup.setVisible(true);
        PopupDialog.disableUnder(this.owner.screen.getBackButton());
        // The confirm button sits at x 76, 39 units below the top of the design height.
        new PopupDialog(new String[] {"\u5F3A\u5316\u6559\u5B66\u7ED3\u675F"}, false).setCallback(new GuideStepThreeListener(this))
            .addButton(popup, 76.0f, GameApp.designHeight - 39).addToLayer(LayerType.ui);
    }

    @Override
    public void onDismiss() {}
}
