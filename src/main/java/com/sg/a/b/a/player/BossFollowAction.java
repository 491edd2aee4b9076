/*
 * Moves a particle onto its boss every frame and never reports completion, so it runs until it is
 * removed from the boss.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.engine.actor.particle.ParticleActor;

final class BossFollowAction extends Action {
	final BossEnemy boss;
	private final ParticleActor sprite;

	BossFollowAction(BossEnemy boss, ParticleActor sprite) {
		this.boss = boss;
		this.sprite = sprite;
	}

	@Override
	public final boolean act(float delta) {
		sprite.setPosition(boss.getX(), boss.getY());
		return false;
	}
}
