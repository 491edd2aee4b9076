/*
 * Pooled scene2d action that moves its actor each step along a heading in degrees, at a speed that
 * may accelerate within bounds. create gives a plain constant-speed move, while reuse sets every
 * bound and enables the upper clamp. updateRelative turns each step's share of the duration into
 * seconds, translates the actor and then updates speed and heading.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.sg.a.ui.ObjectPool;

public class AngleMoveAction extends RelativeTemporalAction {
	private static ObjectPool pool = ObjectPool.getPool(AngleMoveAction.class, 800);
	
	protected float speed;
	protected float maxSpeed;
	protected float minSpeed;
	protected float accel;
	protected float angle;
	protected float spin;
	protected boolean clamp;
	protected boolean bounce;
	
	/**
	 * Clamping is off here, so only minSpeed bounds the speed; maxSpeed and the bounce setting
	 * stay as they are.
	 */
	public static AngleMoveAction create(float initialSpeed, float angleInDegree, float duration) {
		AngleMoveAction act = (AngleMoveAction)pool.obtain();
		act.speed = initialSpeed;
		act.accel = 0;
		act.angle = angleInDegree;
		act.spin = 0;
		act.setDuration(duration);	
		act.setInterpolation(null);
		act.clamp = false;
		act.minSpeed = 0;
		act.bounce = false;
		act.setPool(pool);
		
		return act;
	}
	
	public static AngleMoveAction reuse(AngleMoveAction act, float speed, float accel, float minSpeed, float maxSpeed, boolean bounce, float angleInDegree, float duration) {
		act.speed = speed;
		act.minSpeed = minSpeed;
		act.maxSpeed = maxSpeed;
		act.accel = accel;
		act.bounce = bounce;
		act.angle = angleInDegree;
		act.setDuration(duration);
		act.setInterpolation(null);
		act.spin = 0;
		act.clamp = true;
		act.setPool(pool);
		return act;
	}
	
	public final void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public final void setAngle(float angle) {
		this.angle = angle;
	}
	
	@Override
	protected void updateRelative(float percentDelta) {
		// Converts the step's fraction of the duration into seconds, e.g. a duration of 2 and a
		// fraction of 0.25 give 0.5.
		float delta = getDuration() * percentDelta;
		float addX = speed * MathUtils.cosDeg(angle) * delta;
		// The y offset is negated, so 90 degrees moves toward negative y; speed 100 at angle 0
		// over 0.5 s moves +50 in x.
		float addY = -speed * MathUtils.sinDeg(angle) * delta;
		
		speed += accel * delta;
		// Once speed reaches a bound it is pinned into [minSpeed, maxSpeed]. With bounce set, the
		// sign of accel flips so that the next steps move the speed back away from that bound.
		if ((clamp && speed >= maxSpeed) || speed <= minSpeed) {
			speed = Math.min(Math.max(speed, minSpeed), this.maxSpeed);
			if (bounce) {
				accel = -accel;
			}
		}
		// Adding 360 before the modulo keeps the heading in [0, 360) after a small negative spin.
		angle = (angle + spin * delta + 360) % 360;
		actor.translate(addX, addY);
	}
	
	
}
