/*
 * Updater that sets the target's animation mode on the stored layer from the stored name and
 * returns true; the target must be a SpriteFactory or the cast throws.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.a.b.a.actor.SpriteFactory;

final class ChangeAnimationAction implements ActorUpdater {

	private final String animationName;
	private final byte layer;

	ChangeAnimationAction(String animationName, byte layer) {
		this.animationName = animationName;
		this.layer = layer;
	}

	@Override
	public boolean update(float delta, Actor target) {
		((SpriteFactory) target).setAnimationMode(animationName, layer);
		return true;
	}
}
