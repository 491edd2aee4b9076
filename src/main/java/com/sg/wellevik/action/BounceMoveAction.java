package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Bounces inside a box from x 0 to 680 and y 0 to boundHeight, reflecting the angle that
 * AngleMoveAction moves along.
 */
public class BounceMoveAction extends AngleMoveAction {
	protected float minX, minY;
	protected float boundWidth, boundHeight;
	
	public static BounceMoveAction create(float speed, float angle, float duration, float boundHeight)
	{
		BounceMoveAction action = Actions.action(BounceMoveAction.class);
		action.setSpeed(speed);
		action.setAngle(angle);
		action.setDuration(duration);
		action.setInterpolation(null);
		action.minX = 0;
		action.minY = 0;
		action.boundWidth = 680.0f;
		action.boundHeight = boundHeight;
		return action;
	}
	
	// Reflects the movement angle when the actor leaves the bounding box
	protected void updateRelative(float percentDelta)
	{
		super.updateRelative(percentDelta);
		Actor a = this.actor;
		float x = a.getX();
		float y = a.getY();
		
		// Reflects only while heading outward, so an actor still past the edge is not flipped
		// back. Example: 30 at the right edge becomes (540-30)%360 = 150.
		if (x < this.minX && this.angle > 90.0f && this.angle < 270.0f
			|| x + a.getWidth() > this.minX + this.boundWidth
				&& (this.angle < 90.0f || this.angle > 270.0f))
		{
			this.angle = (540.0f - this.angle) % 360.0f;
		}
		
		// Reflects vertically by 360 - angle, for example 60 becomes 300, again only when heading
		// out of the box.
		if (y < this.minY && this.angle > 0.0f && this.angle < 180.0f
			|| a.getHeight() + y > this.minY + this.boundHeight
			  && (this.angle > 180.0f && this.angle < 360.0f))
		{
			this.angle = 360.0f - this.angle;
		}
	}
}
