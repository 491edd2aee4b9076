/*
 * Moves an actor toward a target actor at a given speed, following the target if it moves. The
 * first act fixes totalTime as the starting distance divided by speed. Each later act moves part
 * of the current gap. When the time is used up, the actor snaps onto the target's position and the
 * action ends.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MoveWithSpeedAction extends Action {
	private Actor target;
	private float speed;
	private float totalTime;
	private float startOffsetX, startOffsetY;
	private float elapsed;

	public static MoveWithSpeedAction create(Actor target, float speed)
	{
		MoveWithSpeedAction result = Actions.action(MoveWithSpeedAction.class);
		result.target = target;
		result.startOffsetX = 0.0f;
		result.startOffsetY = -20;
		result.speed = speed;
		result.elapsed = 0;
		return result;
	}

	public boolean act(float delta)
	{
		// elapsed is 0 only before the first step, so totalTime comes from the starting gap and
		// does not change if the target moves. For example, a distance of 100 at speed 200 gives
		// 0.5.
		if (this.elapsed == 0)
		{
			float x = this.actor.getX() - this.target.getX();
			float y = this.actor.getY() - this.target.getY();
			this.totalTime = (float) Math.abs(Math.sqrt(x * x + y * y) / this.speed);
		}

		float remaining = this.totalTime - this.elapsed;
		// When actor and target start at the same point, totalTime is 0, so the first act snaps
		// and ends.
		if (remaining <= 0)
		{
			this.actor.setPosition(this.target.getX(), this.target.getY());
			return true;
		}

		// Covers the fraction delta/remaining of the current gap, at most all of it, so the actor
		// arrives as elapsed reaches totalTime.
		float x2 = (this.target.getX() - this.actor.getX()) * Math.min(delta, remaining) / remaining;
		float y2 = (this.target.getY() - this.actor.getY()) * Math.min(delta, remaining) / remaining;
		this.actor.translate(x2, y2);
		// elapsed may pass totalTime; the next act then sees remaining <= 0 and snaps onto the
		// target.
		this.elapsed += delta;
		return false;
	}
}
