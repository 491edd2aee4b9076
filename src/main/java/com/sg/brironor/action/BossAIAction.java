/*
 * Updater that switches the target to the named skill and returns true; the target must be a
 * BossEnemy or the cast throws.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.a.b.a.player.BossEnemy;

final class BossAIAction implements ActorUpdater {

	private final String aiName;

	BossAIAction(String aiName) {
		this.aiName = aiName;
	}

	@Override
	public boolean update(float delta, Actor target) {
		((BossEnemy)target).switchSkill(aiName);
		return true;
	}
}
