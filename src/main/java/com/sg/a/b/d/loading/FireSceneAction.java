/*
 * Timed per-frame action that plays the fire and badge effects for the current
 * TeachScreen.teachStage and then leaves the tutorial screen. On each frame it checks that stage's
 * steps against elapsed, spawns particles into the top layer, stores them in the owner's fields
 * and marks each step in triggered, and only then adds delta. Stages 1 to 3 have a step at 0 s and
 * one at 1.6 s, while stage 4 does everything at 0 s. At 4 s stage 1 goes back to RoleSelectScreen
 * and the other stages call showTeach(true, 0).
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.StageManager;

final class FireSceneAction extends Action {
    /**
     * Seconds this action has run; it starts at 0 and only grows, so each step's threshold is
     * passed once.
     */
    float elapsed;
    // One flag per effect step, so each step runs only once.
    boolean[] triggered;
    final TeachScreen owner;

    FireSceneAction(TeachScreen owner) {
        this.elapsed = 0.0F;
        this.triggered  = new boolean[12];
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        boolean isComplete = false;
        // The steps are checked before elapsed grows, so the 0 s steps fire on the very first
        // call, while elapsed is still 0.
        if (this.elapsed >= 0.0F && !this.triggered[0] && TeachScreen.teachStage == 1) {
            this.owner.leftButton = StageManager.findParticle("ui_YHhong1").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.leftButton.setPosition(97.0F, 668.0F);
            this.triggered[0] = true;
            SoundManager.playSound("jiefeng.ogg");
        }

        // This second stage 1 step comes 1.6 s after the first: it swaps the hint image for the
        // pointer and adds the bottom fire effect.
        if (this.elapsed >= 1.6F && !this.triggered[1] && TeachScreen.teachStage == 1) {
            this.owner.pointer.setVisible(true);
            this.owner.hintImage.setVisible(false);
            this.owner.bottomButton = StageManager.findParticle("gingafire1").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.bottomButton.setPosition(255.0F, 313.0F);
            this.triggered[1] = true;
        }

        // Stage 2 starts with the pointer, the sound and two effects at once: bottomButton at the
        // same spot it has in stage 1, and centerButton at 239, 675.
        if (this.elapsed >= 0.0F && !this.triggered[2] && TeachScreen.teachStage == 2) {
            this.owner.pointer.setVisible(true);
            this.owner.hintImage.setVisible(false);
            SoundManager.playSound("jiefeng.ogg");
            this.owner.bottomButton = StageManager.findParticle("gingafire1").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.bottomButton.setPosition(255.0F, 313.0F);
            this.owner.centerButton = StageManager.findParticle("ui_YHlan1").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.centerButton.setPosition(239.0F, 675.0F);
            this.triggered[2] = true;
        }

        // Shows the left badge and starts hintEffect, which schedules the delayed second fire
        // effect.
        if (this.elapsed >= 1.6F && !this.triggered[3] && TeachScreen.teachStage == 2) {
            this.owner.badgeLeft.setVisible(true);
            this.owner.hintEffect = StageManager.findParticle("gingafire4").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.hintEffect.setPosition(200.0F, 324.0F);
            // The 0.9 second delay staggers the second fire effect, which SpawnFireAction1 places
            // at the same point as hintEffect.
            this.owner.hintEffect.addAction(Actions.sequence(Actions.delay(0.9F), new SpawnFireAction1(this)));
            this.triggered[3] = true;
        }

        // Stage 3 opens with everything stage 2 has shown by 1.6 s except centerButton, plus
        // topButton, all in its first step.
        if (this.elapsed >= 0.0F && !this.triggered[4] && TeachScreen.teachStage == 3) {
            this.owner.pointer.setVisible(true);
            this.owner.hintImage.setVisible(false);
            SoundManager.playSound("jiefeng.ogg");
            this.owner.badgeLeft.setVisible(true);
            this.owner.bottomButton = StageManager.findParticle("gingafire1").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.bottomButton.setPosition(255.0F, 313.0F);
            this.owner.hintEffect = StageManager.findParticle("gingafire4").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.hintEffect.setPosition(200.0F, 324.0F);
            this.owner.hintEffect.addAction(Actions.sequence(Actions.delay(0.9F), new SpawnFireAction2(this)));
            this.owner.topButton = StageManager.findParticle("ui_YHzi1").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.topButton.setPosition(396.0F, 679.0F);
            this.triggered[4] = true;
        }

        if (this.elapsed >= 1.6F && !this.triggered[5] && TeachScreen.teachStage == 3) {
            this.owner.badgeMiddle.setVisible(true);
            this.owner.badgeRight.setVisible(true);
            this.owner.extraButton = StageManager.findParticle("gingafire3").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.pointerEffect = StageManager.findParticle("gingafire3").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.extraButton.setPosition(133.0F, 247.0F);
            this.owner.pointerEffect.setPosition(381.0F, 382.0F);
            // These loops never end: badgeMiddle rises 20 then falls 20 over a 3 s cycle while
            // badgeRight does the reverse, and the two effects swing 30 in opposite directions
            // over a 5 s cycle, so each pair moves against each other.
            this.owner.badgeMiddle.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, 20.0F, 1.5F), Actions.moveBy(0.0F, -20.0F, 1.5F))));
            this.owner.badgeRight.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, -20.0F, 1.5F), Actions.moveBy(0.0F, 20.0F, 1.5F))));
            this.owner.extraButton.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, 30.0F, 2.5F), Actions.moveBy(0.0F, -30.0F, 2.5F))));
            this.owner.pointerEffect.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, -30.0F, 2.5F), Actions.moveBy(0.0F, 30.0F, 2.5F))));
            this.triggered[5] = true;
        }

        // Stage 4 has a single step at 0 s that shows the combined stage 3 visuals at once, with a
        // different sound and rightButton on bottomButton's spot at 255, 313.
        if (this.elapsed >= 0.0F && !this.triggered[6] && TeachScreen.teachStage == 4) {
            this.owner.pointer.setVisible(true);
            this.owner.hintImage.setVisible(false);
            SoundManager.playSound("jiefengover.ogg");
            this.owner.badgeLeft.setVisible(true);
            this.owner.bottomButton = StageManager.findParticle("gingafire1").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.bottomButton.setPosition(255.0F, 313.0F);
            this.owner.hintEffect = StageManager.findParticle("gingafire4").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.hintEffect.setPosition(200.0F, 324.0F);
            this.owner.hintEffect.addAction(Actions.sequence(Actions.delay(0.9F), new SpawnFireAction3(this)));
            this.owner.rightButton = StageManager.findParticle("ui_YHjihuo").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.rightButton.setPosition(255.0F, 313.0F);
            this.owner.badgeMiddle.setVisible(true);
            this.owner.badgeRight.setVisible(true);
            this.owner.extraButton = StageManager.findParticle("gingafire3").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.pointerEffect = StageManager.findParticle("gingafire3").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
            this.owner.extraButton.setPosition(133.0F, 247.0F);
            this.owner.pointerEffect.setPosition(381.0F, 382.0F);
            this.owner.badgeMiddle.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, 20.0F, 1.5F), Actions.moveBy(0.0F, -20.0F, 1.5F))));
            this.owner.badgeRight.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, -20.0F, 1.5F), Actions.moveBy(0.0F, 20.0F, 1.5F))));
            this.owner.extraButton.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, 30.0F, 2.5F), Actions.moveBy(0.0F, -30.0F, 2.5F))));
            this.owner.pointerEffect.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0F, -30.0F, 2.5F), Actions.moveBy(0.0F, 30.0F, 2.5F))));
            this.triggered[6] = true;
        }

        // Time grows only after the checks; once it reaches 4 s the action ends the lesson and
        // returns true, which makes libGDX remove it from its actor.
        this.elapsed += delta;
        if (this.elapsed >= 4.0F) {
            if (TeachScreen.teachStage == 1) {
                // Stage 1 leaves the tutorial for role selection; every other stage hands control
                // back to the owner through showTeach(true, 0).
                this.owner.onPrevious(new RoleSelectScreen());
            } else {
                this.owner.showTeach(true, 0);
            }
            isComplete = true;
        }

        return isComplete;
    }
}
