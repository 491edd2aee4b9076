/*
 * Death-sequence callback that runs onDefeated on the actor, which must be an EliteEnemy, and
 * returns true.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;

final class EliteFinishListener implements ActorUpdater {
	@Override
	public final boolean update(float delta, Actor actor) {
		((EliteEnemy) actor).onDefeated();
		return true;
	}
}
