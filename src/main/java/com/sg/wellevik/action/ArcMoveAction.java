/*
 * Moves an actor along the circular arc through three points: its position at begin, a middle
 * point and an end point. begin finds the circle's center and radius and turns the three points
 * into angles. It then picks the signed sweep from start to end that passes the middle point.
 * update places the actor at startAngle + sweepAngle * percent on that circle. Angles are measured
 * with y flipped: points above the center map to 360 minus acos, and update subtracts sin, so the
 * two stay consistent.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ArcMoveAction extends TemporalAction {
	private float radius;
	private float startX, startY;
	private float endX, endY;
	private float midX, midY;
	private float centerX, centerY;
	private float startAngle, endAngle;
	private float sweepAngle;

	public static ArcMoveAction create(float endX, float endY, float midX, float midY, float duration, Interpolation i)
	{
		// The start point is not passed in; it is wherever the actor is when the action begins.
		ArcMoveAction action = Actions.action(ArcMoveAction.class);
		action.endX = endX;
		action.endY = endY;
		action.midX = midX;
		action.midY = midY;
		action.setDuration(duration);
		action.setInterpolation(i);
		return action;
	}

	protected void begin()
	{
		this.startX = this.actor.getX();
		this.startY = this.actor.getY();
		float midDeltaX = this.midX - this.startX;
		float endMidDeltaX = this.endX - this.midX;
		float midPlusStartX = this.midX + this.startX;
		float endPlusMidX = this.endX + this.midX;
		float midDeltaY = this.midY - this.startY;
		float endMidDeltaY = this.endY - this.midY;
		float midPlusStartY = this.midY + this.startY;
		float endPlusMidY = this.endY + this.midY;

		// Twice the cross product of the two chords, start to mid and mid to end. It is zero when
		// the three points lie on a line, and the center then becomes infinite or NaN.
		float denom = (endMidDeltaX * midDeltaY - endMidDeltaY * midDeltaX) * 2.0f;
		float centerXTerm = (endPlusMidX * endMidDeltaX + endPlusMidY * endMidDeltaY) * midDeltaY
				- (midPlusStartX * midDeltaX + midPlusStartY * midDeltaY) * endMidDeltaY;
		// The center is where the perpendicular bisectors of the two chords cross. For start
		// (0,0), mid (1,1) and end (2,0): denom 4, centerXTerm 4, so centerX is 1.
		this.centerX = centerXTerm / denom;

		float centerYOffset = (midPlusStartX * midDeltaX + midPlusStartY * midDeltaY) / (2.0f * midDeltaY);
		// This uses the first chord's bisector, so midDeltaY must not be zero. In the example,
		// centerYOffset is 1 and centerY is -1 + 1 = 0, which makes the radius 1.
		this.centerY = -midDeltaX * this.centerX / midDeltaY + centerYOffset;

		this.radius = (float) Math.sqrt((this.centerX - this.startX) * (this.centerX - this.startX)
				+ (this.centerY - this.startY) * (this.centerY - this.startY));

		// acos gives 0 to 180 degrees, and points with y above the center become 360 minus that.
		// In the example, start maps to 180, end to 0 and mid to 270.
		this.startAngle = (float) (Math.acos((this.startX - this.centerX) / this.radius) * 180.0 / Math.PI);
		if (this.startY > this.centerY)
		{
			this.startAngle = 360.0f - this.startAngle;
		}

		this.endAngle = (float) (Math.acos((this.endX - this.centerX) / this.radius) * 180.0 / Math.PI);
		if (this.endY > this.centerY)
		{
			this.endAngle = 360.0f - this.endAngle;
		}

		float midAngle = (float) (Math.acos((this.midX - this.centerX) / this.radius) * 180.0 / Math.PI);
		if (this.midY > this.centerY)
		{
			midAngle = 360.0f - midAngle;
		}

		// If the middle angle lies between start and end, the arc runs directly; otherwise it
		// wraps through 0/360. In the example, 270 is not between 0 and 180, so the sweep is 360 -
		// 180 + 0 = 180.
		if (this.endAngle >= this.startAngle)
		{
			if (midAngle >= this.startAngle && midAngle <= this.endAngle)
			{
				this.sweepAngle = this.endAngle - this.startAngle;
			}
			else
			{
				this.sweepAngle = -(360.0f - this.endAngle + this.startAngle);
			}
		}
		else if (midAngle >= this.endAngle && midAngle <= this.startAngle)
		{
			this.sweepAngle = this.endAngle - this.startAngle;
		}
		else
		{
			this.sweepAngle = 360.0f - this.startAngle + this.endAngle;
		}
	}

	protected void update(float percentDelta)
	{
		// percentDelta is the interpolated progress from 0 to 1. At 0.5 in the example the angle
		// is 270, which gives (1, 0 - sin 270) = (1,1), the middle point.
		float currentAngle = this.startAngle + this.sweepAngle * percentDelta;
		float newX = this.centerX + this.radius * MathUtils.cosDeg(currentAngle);
		float newY = this.centerY - this.radius * MathUtils.sinDeg(currentAngle);
		this.actor.setPosition(newX, newY);
	}
}
