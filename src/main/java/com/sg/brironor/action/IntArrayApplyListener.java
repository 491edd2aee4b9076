package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.wellevik.action.ActorUpdater;

final class IntArrayApplyListener implements ActorUpdater {
	private final int[] indices;

	IntArrayApplyListener(int[] indices)
	{
		this.indices = indices;
	}

	/**
	 * Stops the listed emitters on the target, which must be a SpriteFactory. Counterpart of
	 * IntArrayListener. Finishes in one update.
	 */
	@Override
	public final boolean update(float delta, Actor target)
	{
		((SpriteFactory) target).stopEmitters(this.indices);
		return true;
	}
}
