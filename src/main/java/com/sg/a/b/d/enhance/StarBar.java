/*
 * Group of up to three star badges over a base image. The constructor sizes the group to the base.
 * setLevel1, setLevel2 and setLevel3 each build a BadgeActor from the star region and a level and
 * place it relative to the base.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.ui.gift.ActorLayout;

/**
 * 星星进度条.创建条目上的星星
 * 
 */
public final class StarBar extends Group {
	private Image image;
	private TextureAtlas.AtlasRegion region;
	private BadgeActor star1;
	private BadgeActor star2;
	private BadgeActor star3;
	private int level1;
	private int level2;
	private int level3;

	public StarBar(Image star_bar_base, TextureAtlas.AtlasRegion star) {
		image = star_bar_base;
		region = star;
		setBounds(0, 0, star_bar_base.getWidth(), star_bar_base.getHeight());
		this.addActor(star_bar_base);
		this.setBounds(0, 0, star_bar_base.getWidth(), star_bar_base.getHeight());

	}

	public StarBar debugPrint() {
		System.out.println(image.getX() + "," + image.getY());
		return this;
	}
    public StarBar placeAt(float x,float y){
    	ActorLayout.centerAt(this, x, y);
    	return this;
    }
	public StarBar setLevel1(int level) {
		level1 = level;
		star1 = new BadgeActor(region, level, 0);
		star1.setScaleX(.85f);
		// Stars are squeezed to 85% width and inset 210, 205 and 198 from the base's left edge for
		// rows 1 to 3.
		ActorLayout.alignLeftWithOffset(image, star1, 50 + 160f);
		ActorLayout.alignBottomWithOffset(image, star1, 44);
		addActor(star1);
		return this;
	}

	public StarBar setLevel2(int level) {
		level2 = level;
		star2 = new BadgeActor(region, level, -1);
		star2.setScaleX(.85f);
		ActorLayout.alignLeftWithOffset(image, star2, 50 + 155f);
		// Star 2 is placed from star1, and star 3 from star2, so the setters must be called in
		// order 1, 2, 3.
		ActorLayout.alignBottomWithOffset(star1, star2, 35);
		addActor(star2);
		return this;
	}

	public StarBar setLevel3(int level) {
		level3 = level;
		star3 = new BadgeActor(region, level, 0);
		star3.setScaleX(.85f);
		ActorLayout.alignLeftWithOffset(image, star3, 50 + 148f);
		ActorLayout.alignBottomWithOffset(star2, star3, 35);
		addActor(star3);
		return this;
	}
}
