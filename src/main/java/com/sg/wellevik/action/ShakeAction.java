/*
 * Keeps the shaken layers anchored. Each act moves them by the difference between a new jitter and
 * the previous one, so they always sit at their start position plus the current jitter. The
 * finishing act subtracts the last jitter, which returns them exactly to where they began.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.shell.LayerType;

/**
 * Shakes the given layer groups by random offsets from -3 to 3 every frame for duration seconds,
 * 0.5 by default.
 */
public class ShakeAction extends Action {
	/**
	 * Taken from the layers once, in create.
	 */
	Group[] groups;
	float duration;
	float elapsed;
	int lastJitterX, lastJitterY;

	public static ShakeAction create(LayerType... layers)
	{
		ShakeAction result = Actions.action(ShakeAction.class);
		result.duration = 0.5f;
		result.groups = new Group[layers.length];
		for (int i = 0; i < layers.length; i++)
		{
			result.groups[i] = layers[i].getGroup();
		}
		result.elapsed = 0;
		return result;
	}

	private void translateGroups(int x, int y)
	{
		for (Group group : this.groups)
		{
			group.translate(x, y);
		}
	}

	public boolean act(float delta) {
		if (this.elapsed == 0.0f)
		{
			// Clears leftover jitter from a previous use of this pooled action.
			this.lastJitterX = this.lastJitterY = 0;
		}

		if (this.elapsed >= this.duration)
		{
			// Undoing only the last jitter is enough, because each step applied just the
			// difference.
			translateGroups(-this.lastJitterX, -this.lastJitterY);
			return true;
		}

		int jitterX = MathUtils.random(-3, 3);
		int jitterY = MathUtils.random(-3, 3);
		// For example, last jitter (2,-1) and new jitter (-3,0) move the groups by (-5,1), leaving
		// them at start + (-3,0).
		translateGroups(jitterX - this.lastJitterX, jitterY - this.lastJitterY);
		this.lastJitterX = jitterX;
		this.lastJitterY = jitterY;
		this.elapsed += delta;
		return false;
	}
}
