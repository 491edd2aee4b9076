/*
 * One-shot scene2d action: it sets the unit's appear animation, spawns an entry particle 50 units
 * below on the shared effect layer, and finishes immediately.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.bravotix.effect.StageManager;

final class AppearAction extends Action {

    final UserUnit unit;

    AppearAction(UserUnit unit) {
        this.unit = unit;
    }

    @Override
    public final boolean act(float delta) {
        unit.setAnimation("appear");
        StageManager.spawnParticle("chuchang2", UserUnit.effectLayer, 0, -50, false);
        return true;
    }
}
