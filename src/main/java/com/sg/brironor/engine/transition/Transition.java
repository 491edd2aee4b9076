package com.sg.brironor.engine.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Transition {
	public float progress;

	/**
	 * Draws the frame for the given progress between the start and end textures.
	 */
	public abstract void render(SpriteBatch batch, Texture start, Texture end, float progress);
}
