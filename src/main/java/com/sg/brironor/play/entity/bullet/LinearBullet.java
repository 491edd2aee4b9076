package com.sg.brironor.play.entity.bullet;

import com.sg.wellevik.action.AngleMoveAction;
import com.sg.wellevik.action.DelayedRemoveAction;
import com.sg.wellevik.action.PooledSequence;

/**
 * 直线飞行的子弹。
 */
public class LinearBullet extends BallSprite {
	
	@Override
	public final void startMove() {
		// Moves with speed, angle and duration, then removes the bullet after the move finishes.
		addAction(PooledSequence.create(AngleMoveAction.create(speed, angle, duration), DelayedRemoveAction.obtain()));
	}
}
