/*
 * Cuts one horizontal strip into equal glyphs by splitting its U range, and draws each text
 * character with the glyph at the same index in chars. Characters not in chars are skipped. Width
 * follows text length and spacing.
 */
package com.sg.brironor.engine.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A number drawn from a strip of equal-width glyphs "0123456789" (plus extra characters). */
public class BadgeActor extends Actor {
	private final String chars;
	private final TextureRegion[] glyphs;
	private final float glyphWidth;
	private final int spacing;
	private String text;

	public BadgeActor(TextureRegion strip, int value, int spacing) {
		this(strip, "0123456789", String.valueOf(value), spacing);
	}

	/**
	 * This constructor uses zero spacing.
	 */
	public BadgeActor(TextureRegion strip, String text, String extraChars) {
		this(strip, "0123456789" + extraChars, text, 0);
	}

	private BadgeActor(TextureRegion strip, String chars, String text, int spacing) {
		this.chars = chars;
		this.spacing = spacing;
		int n = chars.length();
		glyphs = new TextureRegion[n];
		// A 200-pixel strip with 10 chars gives 20 pixels per glyph.
		glyphWidth = strip.getRegionWidth() / (float) n;
		float du = (strip.getU2() - strip.getU()) / n;
		for (int i = 0; i < n; i++) {
			glyphs[i] = new TextureRegion(strip);
			// Each copy keeps the strip's texture and V range; only U narrows, so i=3 of 10 covers
			// the fourth tenth.
			glyphs[i].setU(strip.getU() + i * du);
			glyphs[i].setU2(strip.getU() + (i + 1) * du);
		}
		setHeight(strip.getRegionHeight());
		setText(text);
	}

	public void setValue(int value) {
		setText(String.valueOf(value));
	}

	public void setText(String text) {
		this.text = text;
		refresh();
	}

	/** Sizes the actor to its text. */
	public void refresh() {
		int n = text.length();
		// Glyphs plus the gaps between them: 3 characters of 20 px with spacing 2 give 64.
		setWidth(n == 0 ? 0 : n * glyphWidth + (n - 1) * spacing);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		for (int i = 0; i < text.length(); i++) {
			int k = chars.indexOf(text.charAt(i));
			if (k < 0) continue;
			// The offset uses the text index, so a skipped character still leaves its gap.
			float left = i * (glyphWidth + spacing);
			// Shifting the origin by -left makes scale and rotation pivot on the actor's origin
			// instead of on each glyph.
			batch.draw(glyphs[k], getX() + left, getY(), getOriginX() - left, getOriginY(),
					glyphWidth, getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
}
