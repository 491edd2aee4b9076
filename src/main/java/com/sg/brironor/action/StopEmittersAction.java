package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.wellevik.action.ActorUpdater;

final class StopEmittersAction implements ActorUpdater {
	private final int[] indices;

	StopEmittersAction(int[] indices)
	{
		this.indices = indices;
	}

	/**
	 * Stops the listed emitters on the target, which must be a SpriteFactory. Counterpart of
	 * StartEmittersAction. Finishes in one update.
	 */
	@Override
	public final boolean update(float delta, Actor target)
	{
		((SpriteFactory) target).stopEmitters(this.indices);
		return true;
	}
}
