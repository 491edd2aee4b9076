/*
 * Visitor that casts each visited actor to SpriteFactory and has it play its pending effect.
 */
package com.sg.a.b.a.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.raltaria.actor.ActorVisitor;

final class ActorFinishListener
    implements ActorVisitor{

	@Override
	public final void visit(Actor target) {

        ((SpriteFactory)target).handleVisit();
    }
}
