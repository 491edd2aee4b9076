/*
 * Spawns the gingafire2 particle on the fourth role group at local position (76, 134) while stage
 * flag 3 is unset. It returns true, so it does this in a single run.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.ui.GameState;

 final class FireEffectAction extends Action {
    private ParticleActor effect;
    final RoleSelectScreen owner;
    
     FireEffectAction(RoleSelectScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final boolean act(float delta) {
        if (!GameState.stageFlags[3]) {
            effect = StageManager.findParticle("gingafire2").spawn(
                    owner.roleGroups[3], 0, 0);
            effect.setPosition(76, 134);
        }

        return true;
    }
}
