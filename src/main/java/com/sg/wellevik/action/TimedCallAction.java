package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.b.a.actor.SpriteFactory;

/**
 * After duration seconds it starts all emitters once on the actor, which must be a SpriteFactory.
 * It completes once the action holding it is the actor's only action left (the emitters' actions
 * have ended), and stays complete after that.
 */
public class TimedCallAction extends Action {
	private float elapsed;
	private float duration;
	private boolean callSent;
	private boolean finished;

	public static TimedCallAction create(float time)
	{
		TimedCallAction result = Actions.action(TimedCallAction.class);
		result.duration = time;
		result.finished = false;
		result.callSent = false;
		result.elapsed = 0;
		return result;
	}

	public boolean act(float delta) {
		if (this.finished)
			return true;
		this.elapsed += delta;
		SpriteFactory ef = (SpriteFactory) this.actor;
		if (this.elapsed >= this.duration && !this.callSent)
		{
			// The flag ensures the emitters start only once, however long the wait for completion
			// lasts.
			this.callSent = true;
			ef.startAllEmitters();
		}
		if (this.callSent)
		{
			this.finished = ef.getActions().size <= 1;
		}
		return this.finished;
	}
}
