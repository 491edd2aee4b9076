/*
 * Updater that passes the stored name to setPendingEffect on the target and returns true; a target
 * that is not a SpriteFactory makes the cast throw.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.a.b.a.actor.SpriteFactory;

final class NextAnimationAction implements ActorUpdater {

	private final String animationName;

	NextAnimationAction(String animationName) {
		this.animationName = animationName;
	}

	@Override
	public boolean update(float delta, Actor target) {
		((SpriteFactory) target).setPendingEffect(animationName);
		return true;
	}
}
