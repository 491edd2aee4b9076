/*
 * Draws its region as a vertical column of copies from just below the actor's Y up to the design
 * height. The column is shifted by an offset that act advances, so it appears to scroll upward.
 * draw moves the actor to each copy's position and restores it afterwards.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;

public final class ScrollImage extends Image {
	
	final BattleController layer;
	
	/**滚动偏移量*/
	float offset;
	
	/**滚动速度*/
	int speed = 100;
	
	/**
	 * Height of one copy in pixels, taken from the region; the offset wraps within it.
	 */
	int tileHeight;

	public ScrollImage(BattleController layer, TextureRegion region) {
		super(region);
		this.layer = layer;
		this.tileHeight = region.getRegionHeight();
	}
	
	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// Offset wraps within one tile height and keeps its fraction, so speed 100 at delta 0.016
		// adds 1.6.
		offset = (offset + speed * delta) % tileHeight;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		final float oldy = getY();
		// Starting one tile below Y keeps the bottom filled at any offset: with Y 0, tileHeight 64
		// and offset 10, drawing starts at -54.
		for (float y = oldy - tileHeight + offset; y < GameApp.designHeight; y += tileHeight) {
			setY(y);
			batch.setColor(Color.WHITE);
			super.draw(batch, parentAlpha);
		}
		// Puts Y back, because the loop above moved the actor once for each copy.
		setY(oldy);
	}

}
