/*
 * Starts the emitters at the given indices on a SpriteFactory target in one update; the index
 * array is kept as passed, not copied.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.wellevik.action.ActorUpdater;

final class StartEmittersAction implements ActorUpdater {
	private final int[] input;

	StartEmittersAction(int[] indices)
	{
		this.input = indices;
	}

	@Override
	public final boolean update(float delta, Actor target)
	{
		((SpriteFactory) target).startEmitters(this.input);
		return true;
	}
}
