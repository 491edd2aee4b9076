/*
 * Animation visitor that UserUnit.setKind installs as the ship's listener. It casts the visited
 * actor to UserUnit, and when that actor's animation is skill1 it moves the ultimate from its
 * intro into the timed firing phase; in every case it then plays the unit's pending effect.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.ui.GameState;
import com.sg.raltaria.actor.ActorVisitor;

final class SkillListener implements ActorVisitor {

    final UserUnit unit;

    SkillListener(UserUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void visit(Actor actor) {
        String name = ((UserUnit) actor).getName();
        if (name.equals("skill1")) {
            unit.skillActive = true;
            // Clearing superFire lets UserUnit.syncState end the ultimate once skillTimer runs
            // out.
            unit.superFire = false;
            unit.skillTimer = GameState.getMaxSlots();
            unit.fire();
            unit.startAllEmitters();
            if (unit.pendingEffect.equals("skill2")) {
                if (unit.ultimateEffect != null) {
                    unit.ultimateEffect.free();
                    unit.ultimateEffect = null;
                }
                unit.ultimateEffect = UserUnit.createEffect("baozou" + (GameState.getLevel() + 1) + "p2", UserUnit.effectLayer);
                unit.ultimateEffect.setLooping(true);
            }
        }
        unit.playPendingEffect();
    }
}
