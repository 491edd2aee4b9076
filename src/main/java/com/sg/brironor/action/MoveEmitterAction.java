/*
 * Moves one emitter of a SpriteFactory target to a fixed position in a single update.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.a.actor.Emitter;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.wellevik.action.ActorUpdater;

final class MoveEmitterAction implements ActorUpdater {
	private final int index;
	private final int paramX, paramY;
	MoveEmitterAction(int index, int paramX, int paramY)
	{
		this.index = index;
		this.paramX = paramX;
		this.paramY = paramY;
	}

	@Override
	public final boolean update(float delta, Actor target)
	{
		// The cast throws ClassCastException when the target is not a SpriteFactory.
		Emitter e = ((SpriteFactory) target).getEmitter(this.index);
		e.setPosX(paramX);
		e.setPosY(paramY);
		return true;
	}
}
