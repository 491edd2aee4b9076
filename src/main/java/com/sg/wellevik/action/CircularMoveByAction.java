/*
 * Moves an actor by (amountX, amountY) along the circle through three points: its begin position,
 * that position plus (offsetX, offsetY), and the end position. begin solves the center the way
 * ArcMoveAction does and picks the sweep that passes the offset point. Because it extends
 * MoveByAction, updateRelative translates by each step's change on the circle instead of setting a
 * position, so it adds to any other movement.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

public class CircularMoveByAction extends MoveByAction {
	private float radius;
	private float offsetX, offsetY;
	private float centerX, centerY;
	private float sweepAngle;
	private float startX, startY, currentAngle;

	public static CircularMoveByAction create(float amountX, float amountY, float offsetX, float offsetY, float duration, Interpolation interpolation)
	{
		CircularMoveByAction action = Actions.action(CircularMoveByAction.class);
		action.setAmount(amountX, amountY);
		action.offsetX = offsetX;
		action.offsetY = offsetY;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	protected void begin()
	{
		// Must run first, since it resets the relative progress that updateRelative's percentDelta
		// is based on.
		super.begin();
		this.startX = this.actor.getX();
		this.startY = this.actor.getY();

		// Circle through the start point, the start shifted by the offset, and the end point
		float amountX = this.getAmountX();
		float amountY = this.getAmountY();
		// These are the ArcMoveAction terms with third = start + offset as the middle point. a1
		// and c1 are end minus third, a2 and c2 are start plus third, b1 and b2 are end plus
		// third, and the offset is the start-to-third chord.
		float a1 = amountX - this.offsetX;
		float a2 = this.startX * 2.0f + this.offsetX;
		float b1 = amountX + this.startX * 2.0f + this.offsetX;
		float b2 = amountY + this.startY * 2.0f + this.offsetY;
		float c1 = amountY - this.offsetY;
		float c2 = this.startY * 2.0f + this.offsetY;

		float x, y;
		x = (b1 * a1 + b2 * c1) * this.offsetY - (a2 * this.offsetX + c2 * this.offsetY) * c1;
		// The divisor is zero when start, third and end lie on a line. For start (0,0), amount
		// (2,0) and offset (1,1), x is 4 / 4 = 1.
		x /= (a1 * this.offsetY - c1 * this.offsetX) * 2.0f;
		// offsetY must not be zero. In the example y is -1 + 1 = 0, which makes the radius 1.
		y = -this.offsetX * x / this.offsetY + (c2 * this.offsetY + a2 * this.offsetX) / (2.0f * this.offsetY);

		this.centerX = x;
		this.centerY = y;
		this.radius = (float) Math.sqrt((this.centerX - this.startX) * (this.centerX - this.startX)
				+ (this.centerY - this.startY) * (this.centerY - this.startY));
		float endX = this.getAmountX() + this.startX;
		float endY = this.getAmountY() + this.startY;
		float thirdX = this.startX + this.offsetX;
		float thirdY = this.startY + this.offsetY;

		float startAngle = (float) (Math.acos((this.startX - this.centerX) / this.radius) * 180.0 / Math.PI);
		if (this.startY > this.centerY)
		{
			startAngle = 360.0f - startAngle;
		}

		float endAngle = (float) (Math.acos((endX - this.centerX) / this.radius) * 180.0 / Math.PI);
		if (endY > this.centerY)
		{
			endAngle = 360.0f - endAngle;
		}

		float thirdAngle = (float) (Math.acos((thirdX - this.centerX) / this.radius) * 180.0 / Math.PI);
		if (thirdY > this.centerY)
		{
			thirdAngle = 360.0f - thirdAngle;
		}

		// The example gives start 180, end 0 and third 270; since 270 is not between 0 and 180,
		// the sweep is 180.
		if (endAngle >= startAngle)
		{
			if (thirdAngle >= startAngle && thirdAngle <= endAngle)
			{
				this.sweepAngle = endAngle - startAngle;
			}
			else
			{
				this.sweepAngle = -(360.0f - endAngle + startAngle);
			}
		}
		else if (thirdAngle >= endAngle && thirdAngle <= startAngle)
		{
			this.sweepAngle = endAngle - startAngle;
		}
		else
		{
			this.sweepAngle = endAngle + (360.0f - startAngle);
		}

		// currentAngle tracks the angle reached so far, so each step continues from where the last
		// one ended.
		this.currentAngle = startAngle;
	}

	protected void updateRelative(float percentDelta)
	{
		// percentDelta is this step's share of the progress, so the steps' sweeps add up to
		// sweepAngle.
		float sweep = this.sweepAngle * percentDelta;
		float deltaX = this.radius * (MathUtils.cosDeg(this.currentAngle + sweep) - MathUtils.cosDeg(this.currentAngle));
		// Negated to match the y-flipped angles from begin.
		float deltaY = -this.radius * (MathUtils.sinDeg(this.currentAngle + sweep) - MathUtils.sinDeg(this.currentAngle));
		// The angle is wrapped into 0..360 after use; cos and sin give the same values either way.
		this.currentAngle = (sweep + this.currentAngle + 360.0f) % 360.0f;
		this.actor.translate(deltaX, deltaY);
	}
}
