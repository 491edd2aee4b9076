/*
 * Updater that spawns a named particle effect into the crystal layer from StageManager at the
 * target's position shifted by a fixed offset, passing the front flag through, and returns true
 * after the spawn.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.brironor.play.entity.bullet.ParticleLayer;

final class AddEffectAction implements ActorUpdater {

	private final String effectName;
	private final int dX;
	private final int dY;
	private final boolean front;

	AddEffectAction(String effectName, int dX, int dY, boolean front) {
		this.effectName = effectName;
		this.dX = dX;
		this.dY = dY;
		this.front = front;
	}

	@Override
	public boolean update(float delta, Actor target) {
		// The target must be a SpriteFactory or the cast throws; a target at (100, 50) with dX 10
		// and dY -5 spawns at (110, 45).
		SpriteFactory shooter = (SpriteFactory) target;
		ParticleLayer particleLayer = StageManager.getCrystalLayer();
		StageManager.spawnParticle(effectName, particleLayer, shooter.getX() + dX, shooter.getY() + dY, front);
		return true;
	}
}
