/*
 * Updater that changes nothing on its target and returns true at once.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;

final class ChangeHitAction implements ActorUpdater {

	@Override
	public boolean update(float delta, Actor target) {
		return true;
	}
}
