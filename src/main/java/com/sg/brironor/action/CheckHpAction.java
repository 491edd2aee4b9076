/*
 * Updater whose result is the target's hasExpired answer for the stored hp, rather than a constant
 * true; the target must be a SpriteFactory.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.a.b.a.actor.SpriteFactory;

final class CheckHpAction implements ActorUpdater {

	private final int hp;

	CheckHpAction(int hp) {
		this.hp = hp;
	}

	@Override
	public boolean update(float delta, Actor target) {
		return ((SpriteFactory) target).hasExpired(hp);
	}
}
