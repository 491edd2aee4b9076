/*
 * Homing bullet. applyEmitter sets the turn rate, and startMove asks StageManager for a target and
 * builds a homing move that ends in removal. For kind 18, a lock marker follows the target while
 * the target lives and the bullet has not hit. onBoom either plays a kind-specific explosion and
 * lingers briefly or recycles at once.
 */
package com.sg.brironor.play.entity.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.wellevik.action.DelayedRemoveAction;
import com.sg.wellevik.action.HomingMoveAction;
import com.sg.wellevik.action.PooledSequence;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.b.a.actor.Emitter;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.bravotix.effect.StageManager;

/**
 * 追踪目标的子弹。
 */
public class TrackBullet extends BallSprite {
	
	/**
	 * Holds the homing move built in startMove; syncEffectPosition reads its target for kind 18,
	 * so startMove must have run before then.
	 */
	HomingMoveAction targeter;
	protected ParticleActor lockEffect;

	@Override
	public final void syncEffectPosition() {
		if (kind == 18) {
			SpriteFactory target = targeter.getTarget();
			
			if (target != null && !hit && target.isAlive()) {
				float x = targeter.getTargetX();
				float y = targeter.getTargetY();
				
				// Created on the first frame with a live target, then only moved.
				if (lockEffect == null)
					lockEffect = StageManager.spawnParticle("lock", StageManager.getBulletLayer(), x, y,
							false);
				else
					lockEffect.setPosition(x, y);
			}
			else if (lockEffect != null) {
				// The marker is stopped and cleared once the target is gone or dead, or once the
				// bullet has hit.
				lockEffect.stop();
				lockEffect = null;
			}
		}
		
		super.syncEffectPosition();
	}
	
	@Override
	public final void startMove() {
		SpriteFactory target = StageManager.pickUnit(!screenLocked);
		
		// These kinds start the homing move through resetHoming from the user unit's x and y -100;
		// the other kinds use createHoming with no start point.
		if (kind == 18 || kind == 19 || kind == 20 || kind == 33
				|| kind == 43 || kind == 44 || kind == 45)
			targeter = HomingMoveAction.resetHoming(target, StageManager.getUserUnit().getX(), -100, speed, angle, turnRate, duration);
		else
			targeter = HomingMoveAction.createHoming(target, speed, angle, turnRate, duration);
		
		addAction(PooledSequence.create(targeter, DelayedRemoveAction.obtain()));
	}
	
	@Override
	public final void onBoom() {
		float x = getX();
		float y = getY();
		ParticleLayer layer = StageManager.getCrystalLayer();
		ParticleActor boomEffect;
		
		switch (kind) {
		case 18:
			boomEffect = StageManager.spawnParticle("fireball_boom1", layer, x, y, false);
			break;
		case 19:
			boomEffect = StageManager.spawnParticle("jizhong21", layer, x, y, false);
			break;
		case 20:
			boomEffect = StageManager.spawnParticle("jizhong22", layer, x, y, false);
			break;
		case 33:
			boomEffect = StageManager.spawnParticle("user3boom", layer, x, y, false);
			break;
		case 43:
			boomEffect = StageManager.spawnParticle("fireball_boom1", layer, x, y, false);
			break;
		case 44:
			boomEffect = StageManager.spawnParticle("fireball_boom2", layer, x, y, false);
			break;
		case 45:
			boomEffect = StageManager.spawnParticle("fireball_boom3", layer, x, y, false);
			break;
		default:
			boomEffect = null;
		}
		
		if (boomEffect != null) {
			// An explosion kind stops the homing move, lets the attached effect end without
			// looping and removes the bullet after 0.4 instead of recycling now; the burst is
			// rotated by 90 - angle, which gives 0 for angle 90.
			clearActions();
			attachedEffect.setLooping(false);
			addAction(Actions.sequence(Actions.delay(0.4f), DelayedRemoveAction.obtain()));
			boomEffect.setRotation(90 - getAngle());
			
			if (lockEffect != null) {
				lockEffect.stop();
				lockEffect = null;
			}
		}
		else {
		 	if (kind == 22)
		 		StageManager.spawnParticle("lightball1_jz", layer, x, y, false);
			else if (kind == 23)
		 		StageManager.spawnParticle("lightball2_jz", layer, x, y, false);
		 	
			// Kinds without an explosion recycle immediately; kinds 22 and 23 first spawn a small
			// burst.
			recycle();
		}
	}
	
	@Override
	public final void applyEmitter(Emitter emitter) {
		super.applyEmitter(emitter);
		setTurnRate(emitter.getConfig().getMaxDeltaDegree());
	}
	
	@Override
	public final boolean recycle() {
		if (lockEffect != null) {
			lockEffect.stop();
			lockEffect = null;
		}
		
		return super.recycle();
	}

}
