/*
 * Straight bullet whose speed changes in flight. applyEmitter copies the delta, minimum, maximum
 * and delta-change settings from the emitter config. startMove feeds these, with speed, angle and
 * duration, into an AngleMoveAction taken from a pool of 400 and follows it with removal.
 */
package com.sg.brironor.play.entity.bullet;

import com.sg.wellevik.action.AngleMoveAction;
import com.sg.wellevik.action.DelayedRemoveAction;
import com.sg.wellevik.action.PooledSequence;
import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.ObjectPool;
import com.sg.a.b.a.actor.Emitter;

/**
 * 速度可变的子弹。
 */
public class SpeedBullet extends BallSprite {

	@Override
	public final void startMove() {
		addAction(PooledSequence.create(AngleMoveAction.reuse((AngleMoveAction) movePool.obtain(),
				speed, deltaSpeed, minSpeed, maxSpeed, deltaSpeedChange, angle, duration),	DelayedRemoveAction.obtain()));
	}
	
	ObjectPool movePool = ObjectPool.getPool(AngleMoveAction.class, 400);

	@Override
	public final void applyEmitter(Emitter emitter) {
		super.applyEmitter(emitter);
		BulletConfig config = emitter.getConfig();
		setDeltaSpeed(config.getDeltaSpeed());
		setMinSpeed(config.getMinSpeed());
		setMaxSpeed(config.getMaxSpeed());
		setDeltaSpeedChange(config.isDeltaSpeedChange());
	}
}
