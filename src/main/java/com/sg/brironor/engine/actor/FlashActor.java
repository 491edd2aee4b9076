/*
 * Fills its bounds with the actor colour times parent alpha, and draws nothing when that combined
 * alpha is zero.
 */
package com.sg.brironor.engine.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.shell.ShapeDrawer;

/** A solid colour rectangle (flashes, dimming overlays, touch areas). */
public class FlashActor extends Actor {
	/**
	 * Reused on each draw so no Color is allocated per frame.
	 */
	private final Color drawColor = new Color();

	public void setAreaSize(float w, float h) {
		setSize(w, h);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		Color c = getColor();
		if (c.a * parentAlpha > 0) {
			drawColor.set(c.r, c.g, c.b, c.a * parentAlpha);
			ShapeDrawer.drawFilledRect(batch, drawColor, getX(), getY(), getWidth(), getHeight());
		}
	}
}
