/*
 * Updater that gives the target's emitters the named effect, passing the emitter index array
 * parsed from the script, and returns true. The target must be a SpriteFactory, and the stored
 * array itself is handed over on every update.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.a.b.a.actor.SpriteFactory;

final class FireEffectAction implements ActorUpdater {

	private final String effectName;
	private final int[] emitterIndices;

	FireEffectAction(String effectName, int[] emitterIndices) {
		this.effectName = effectName;
		this.emitterIndices = emitterIndices;
	}

	@Override
	public boolean update(float delta, Actor target) {
		SpriteFactory shooter = (SpriteFactory) target;
		shooter.setEmitterEffects(effectName, emitterIndices);
		return true;
	}
}
