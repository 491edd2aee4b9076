/*
 * Health bar actor. load fetches a frame region and a fill region from the play atlas, and
 * setPercent stores the fill level. draw centers the frame on the actor and crops the fill to that
 * percent.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.shell.AssetManager;

public final class HpBar extends Actor {
	private AtlasRegion frontRegion;
	private AtlasRegion barRegion;
	private int percent;
	private int barWidth;

	public final void load() {
		TextureAtlas atlas = AssetManager.loadAtlas("ui/play.pack");
		frontRegion = atlas.findRegion("15");
		if (barRegion == null) {
			// A copy, so cropping its width never alters the atlas's own region.
			barRegion = new AtlasRegion(atlas.findRegion("15-2"));
		} else {
			barRegion.setRegion(atlas.findRegion("15-2"));
		}
		barWidth = barRegion.getRegionWidth();
		barRegion.setRegionWidth(barWidth);
		percent = 100;
	}

	public final void setPercent(int percent) {
		this.percent = percent;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		float x = getX();
		float y = getY();
		batch.draw(frontRegion, x - frontRegion.getRegionWidth() / 2, y - frontRegion.getRegionHeight() / 2);
		// Integer fill width; barWidth 80 at 45 percent gives 36, drawn from the bar's left edge
		// so it empties from the right.
		int width = percent * barWidth / 100;
		barRegion.setRegionWidth(width);
		batch.draw(barRegion, x - barWidth / 2, y - barRegion.getRegionHeight() / 2);
	}
}
