/*
 * Pooled angle move that steers its heading toward a target sprite or a stored point. Each step
 * the base class first moves the actor along the current angle, then this class turns the angle
 * toward the aim point by at most turnRate degrees per second and updates the sprite's angle and
 * rotation. A lost or dead target is dropped, and an action that began without one picks a unit
 * from StageManager.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.math.MathUtils;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.brironor.play.entity.bullet.BallSprite;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.ui.ObjectPool;

public class HomingMoveAction extends AngleMoveAction {
	private static ObjectPool pool = ObjectPool.getPool(HomingMoveAction.class, 100);
	
	/**
	 * Current homing target; null while no target is tracked.
	 */
	protected SpriteFactory target;
	protected float targetX;
	protected float targetY;
	protected float turnRate;
	/**
	 * Set in begin() when no target was given; a new target is then picked once.
	 */
	protected boolean needsTarget;
	/**
	 * One of the actor's own hit boxes, chosen at random in begin; its centre offset is passed to
	 * the target's computeCorners to get the aim point.
	 */
	protected int[] hitBox;
	
	public static HomingMoveAction createHoming(SpriteFactory target, float speed, float angleInDegree, float turnRate, float duration) {
		// Float.MIN_VALUE in both coordinates means there is no stored point.
		return resetHoming(target, Float.MIN_VALUE, Float.MIN_VALUE, speed, angleInDegree, turnRate, duration);
	}
	
	public static HomingMoveAction resetHoming(SpriteFactory target, float x, float y, float speed, float angleInDegree, float turnRate, float duration) 
	{
		HomingMoveAction act = (HomingMoveAction)pool.obtain();
		// Only speed, angle, turn rate, duration and the stored point are reset here; the
		// acceleration and bound fields keep whatever the pooled instance last held.
		act.target = target;
		act.setSpeed(speed);
		act.setAngle(angleInDegree);
		act.turnRate = turnRate;
		act.setDuration(duration);
		act.setInterpolation(null);
		act.targetX = x;
		act.targetY = y;
		
		act.setPool(pool);
		return  act;
	}
	
	
	public final SpriteFactory getTarget() {
		return target;
	}
	
	public final float getTargetX() {
		return targetX;
	}
	
	@Override
	public void begin() {
		super.begin();
		needsTarget = target == null;
		int[][] hitBoxes = ((SpriteFactory)actor).getHitBoxes();
    	hitBox = hitBoxes[MathUtils.random(hitBoxes.length - 1)];
	}
	
	public final float getTargetY() {
		return targetY;
	}
	
	@Override
	protected void updateRelative(float percentDelta) {
		super.updateRelative(percentDelta);
		
		
		float aimX, aimY;
		BallSprite ball = (BallSprite)actor;
		
		// With no target, a stored point is steered toward only on the step where a target is
		// first picked; otherwise the heading is kept.
		if (target == null) 
		{
			if (this.targetX == Float.MIN_VALUE && this.targetY == Float.MIN_VALUE) {
				// Without a stored point there is nothing to steer toward this frame, but an action
				// that began without a target still looks for one.
				if (needsTarget) {
					target = StageManager.pickUnit(!ball.isScreenLocked());
				}
				return;
			}
			if (!needsTarget) {
				return;
			} 
			target = StageManager.pickUnit(!ball.isScreenLocked());
			aimX = this.targetX;
			aimY = this.targetY;
			
		}
		else 
		{
			
			boolean canTarget = StageManager.getUserUnit().isEnabled();
			// A dead target, or a disabled user unit, clears the target and skips steering for
			// this step.
			if (!target.isAlive() || !canTarget) {
				target = null;
				return;
			}
			
			needsTarget = false;
			// Integer division gives the box centre, e.g. box {10,20,5,8} gives 12 and 24.
			float hitX = (hitBox[0] + hitBox[2] / 2);
			float hitY = (hitBox[1] + hitBox[3] / 2);
			
			float[] corners = target.computeCorners(hitX, hitY);
			aimX = corners[0];
			aimY = corners[1];
			this.targetX = aimX;
			this.targetY = aimY;
		}
		
		int[] ballHit = ball.getHitBoxes()[0];
		float hx = (ballHit[0] + ballHit[2] / 2);
		float hy = (ballHit[1] + ballHit[3] / 2);
		float[] corners = ball.computeCorners(hx, hy);
		float bx = corners[0];
		float by = corners[1];
		
		float baseAngle;
		float dx = bx - aimX;
		float dy = by - aimY;
		float dist = (float)(Math.sqrt(dx * dx + dy * dy));
		
		// acos yields 0 to 180 degrees; an aim point at larger y maps to 360-degrees, matching the
		// base class's negated y. An aim point straight at +y gives 270.
		dx = aimX - bx;
		float cos = dx / dist;
		// When the centres coincide dist is 0, and the heading is left unchanged.
		if (dist != 0) 
		{
			float degrees = (float)(Math.acos(cos) * MathUtils.radiansToDegrees);
			if (aimY > by) {
				baseAngle = 360 - degrees;
			} else {
				baseAngle = degrees;
			}
			
			baseAngle = baseAngle - angle;
			// Wraps the difference into [-180, 180] so the turn takes the shorter way, e.g. 350
			// becomes -10.
			if (Math.abs(baseAngle) > 180) {
				if (baseAngle > 0) {
					baseAngle = baseAngle - 360;
				} else {
					baseAngle = baseAngle + 360;
				}
			}
			
			// Caps the turn per step, e.g. 90 degrees per second over a 0.1 s step allows 9
			// degrees.
			float maxTurn = turnRate * getDuration() * percentDelta;
			if (Math.abs(baseAngle) > maxTurn)
			{
				if (baseAngle > 0) {
					baseAngle = maxTurn;
				} else {
					baseAngle = -maxTurn;
				}
			}
			
			angle += baseAngle;
			ball.setAngle(angle);
			ball.alignRotation();
		}
	}
}
