/*
 * Blinks an actor with a countdown: elapsed drops by delta each act. The actor shows once elapsed
 * reaches 0. When elapsed falls below -interval, the actor is hidden and the timer is pushed up by
 * interval + offDuration. With the defaults, the actor shows about 0.05s, hides about 0.1s, shows
 * again, and the action ends on the second hide, leaving the actor invisible.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BlinkAction extends Action {
	private float elapsed;
	private float interval;
	private float offDuration;
	private int blinkCount;

	public static BlinkAction create()
	{
		BlinkAction result = Actions.action(BlinkAction.class);
		result.elapsed = 0.0f;
		result.interval = 0.05f;
		result.offDuration = 0.1f;
		result.blinkCount = 2;
		return result;
	}

	public boolean act(float delta) {
		if (this.elapsed < -this.interval)
		{
			this.actor.setVisible(false);
			// A blinkCount of 0 or less never counts down, so the blinking then never ends.
			if (this.blinkCount > 0)
			{
				this.blinkCount -= 1;
				if (this.blinkCount == 0)
				{
					return true;
				}
			}
			this.elapsed += this.interval + this.offDuration;
		}
		else if (this.elapsed <= 0.0f)
		{
			this.actor.setVisible(true);
		}
		this.elapsed -= delta;
		return false;
	}
}
