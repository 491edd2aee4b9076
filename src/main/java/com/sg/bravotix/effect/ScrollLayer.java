/*
 * Draws a pattern of atlas frames, positioned from a JSON list, repeated every period pixels up
 * the screen and scrolled upward by an offset that act advances. Before the first draw, call
 * loadFrames, then setAtlas, then loadRegions, because draw reads each frame's region.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.brironor.GameApp;

public final class ScrollLayer extends Actor {
	
	TextureAtlas atlas;
	
	FrameData[] frames;
	
	/**滚动偏移量*/
	int offset;
	
	/**滚动速度*/
	int speed = 200;
	
	/**
	 * Vertical distance in pixels between repeats of the pattern; offset wraps within it.
	 */
	int period = 800;
	
	/** Reads the frame list from the "data" array of the given JSON file. */
	static void loadFrames(ScrollLayer layer, FileHandle handle) {
		JsonValue data = new JsonReader().parse(handle).get("data");
		layer.frames = new FrameData[data.size];
		for (int i = 0; i < data.size; i++) {
			layer.frames[i] = new FrameData();
			JsonValue frame = data.get(i);
			layer.frames[i].id = frame.getInt("id");
			layer.frames[i].x = frame.getInt("x");
			layer.frames[i].y = frame.getInt("y");
			layer.frames[i].transMode = frame.getInt("transMode");
			layer.frames[i].rotation = frame.getInt("rotation");
			layer.frames[i].exData = frame.getString("exDat");
		}
	}
	
	/**
	 * Finds each frame's region by using its id, as text, as the region name; frames and atlas
	 * must already be set.
	 */
	public final void loadRegions() {
		for (FrameData f : frames) {
			f.region = atlas.findRegion(f.id + "");
		}
	}
	
	public final void setPeriod(int period) {
		this.period = period;
	}
	
	public final void setAtlas(TextureAtlas atlas) {
		this.atlas = atlas;
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
		// The cast keeps only whole pixels: at speed 200 and delta 0.016, offset 0 becomes 3.
		offset = (int) ((offset + speed * delta) % period);
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// Starting one period below the screen keeps the bottom filled while offset is between 0
		// and period.
		for (int y = offset - period; y < GameApp.adjustedHeight; y += period) {
			for (int s = 0; s < frames.length; s++) {
				AtlasRegion region = frames[s].region;
				int frameX = frames[s].x;
				int frameY = y + frames[s].y;
				int width = region.getRegionWidth();
				int height = region.getRegionHeight();
				int rotation = frames[s].rotation;
				// Bit 0 of transMode mirrors horizontally and bit 1 vertically, so transMode 3
				// flips both ways.
				int scaleX = (frames[s].transMode & 1) != 0 ? -1 : 1;
				int scaleY = (frames[s].transMode & 2) != 0 ? -1 : 1;
				// Frames whose vertical span lies entirely below 0 or above adjustedHeight are not
				// drawn.
				if (frameY + height >= 0 && frameY <= GameApp.adjustedHeight) {
					// Using the frame's centre as origin makes flips and rotation turn about its
					// middle.
					batch.draw(region, frameX, frameY, width / 2, height / 2,
							width, height, scaleX, scaleY, rotation);
				}
			}
		}
		super.draw(batch, parentAlpha);
	}

}
