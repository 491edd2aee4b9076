/*
 * Straight-moving bullet that can carry child emitters loaded from its config's shooter path. It
 * can be removed early after the config's burst time, so applyEmitter must precede startMove.
 */
package com.sg.brironor.play.entity.bullet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.wellevik.action.AngleMoveAction;
import com.sg.wellevik.action.DelayedRemoveAction;
import com.sg.wellevik.action.PooledSequence;
import com.sg.wellevik.action.TimedCallAction;
import com.sg.a.ui.BulletConfig;
import com.sg.a.b.a.actor.Emitter;

/**
 * 可挂载子发射器的子弹。
 */
public class ParentBullet extends BallSprite {
	
	private float delay; // 到时后移除子弹
	

	@Override
	public final void startMove() {
		AngleMoveAction move = AngleMoveAction.create(speed, angle, duration);
		DelayedRemoveAction remove = DelayedRemoveAction.obtain();
		addAction(PooledSequence.create(move, remove));
		
		// A positive burst time removes the bullet after that delay even if the move has not
		// finished; 0 or less leaves only the move's own removal.
		if (delay > 0)
			addAction(Actions.sequence(TimedCallAction.create(delay), remove));
	}

	@Override
	public final void onHitTarget() {
		// Clearing active takes the bullet out of BallSprite's ball-group scan. Removal is queued as
		// an action instead of recycling at once.
		active = false;
		addAction(Actions.sequence(TimedCallAction.create(0f), DelayedRemoveAction.obtain()));
	}
	
	@Override
	public final void applyEmitter(Emitter emitter) {
		super.applyEmitter(emitter);
		BulletConfig config = emitter.getConfig();
		delay = config.getBurstTime();
		String subEmitterPath = config.getShooterPath();
		
		// The path loses its last three characters before lookup, so "shot01abc" becomes "shot01";
		// a null path loads no child emitters.
		if (subEmitterPath != null)
			initEmitters(BulletConfig.getConfigs(subEmitterPath.substring(0, subEmitterPath.length() - 3)));
	}
}
