/*
 * Callback contract: implementations receive one scene2d Actor per visit call.
 */
package com.sg.raltaria.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorVisitor {
	public void visit(Actor actor);
}
