/*
 * Starts every emitter of a SpriteFactory target in a single update and returns true.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.wellevik.action.ActorUpdater;

final class StartAllEmittersAction implements ActorUpdater {
	@Override
	public final boolean update(float delta, Actor target)
	{
		((SpriteFactory) target).startAllEmitters();
		return true;
	}
}
