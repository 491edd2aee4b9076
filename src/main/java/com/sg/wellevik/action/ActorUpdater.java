/*
 * Per-frame callback given delta time and the actor; returning true ends the DelegateAction that
 * wraps it.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorUpdater {
	public boolean update(float delta, Actor actor);
}
