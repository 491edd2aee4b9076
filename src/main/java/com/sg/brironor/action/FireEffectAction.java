package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.a.b.a.actor.SpriteFactory;

final class FireEffectAction implements ActorUpdater {

	private final String effectName;
	private final int[] shotCount;

	FireEffectAction(String effectName, int[] shotCount) {
		this.effectName = effectName;
		// The array is kept by reference, so later changes by the caller show through.
		this.shotCount = shotCount;
	}

	@Override
	public boolean update(float delta, Actor target) {
		SpriteFactory shooter = (SpriteFactory) target;
		shooter.setEmitterSounds(effectName, shotCount);
		return true;
	}
}
