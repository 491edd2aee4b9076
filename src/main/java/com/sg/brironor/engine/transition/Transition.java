package com.sg.brironor.engine.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Transition {
	public float duration;

	/**
	 * Draws the frame for the given progress between the start and end textures.
	 */
	public abstract void render(SpriteBatch batch, Texture start, Texture end, float progress);

	/**
	 * A 0.5 s cross-fade: the end frame is drawn over the start frame with alpha r. The frame
	 * buffer textures are upside down, so both are drawn flipped.
	 */
	public static Transition create() {
		Transition fade = new Transition() {
			public void render(SpriteBatch batch, Texture start, Texture end, float r) {
				final int w = Gdx.graphics.getWidth();
				final int h = Gdx.graphics.getHeight();
				batch.begin();
				batch.setColor(1, 1, 1, 1);
				batch.draw(start, 0, 0, w, h, 0, 0, start.getWidth(), start.getHeight(), false, true);
				batch.setColor(1, 1, 1, r);
				batch.draw(end, 0, 0, w, h, 0, 0, end.getWidth(), end.getHeight(), false, true);
				batch.end();
			}
		};
		fade.duration = 0.5f;
		return fade;
	}
}
