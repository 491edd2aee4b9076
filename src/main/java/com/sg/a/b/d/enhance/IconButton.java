/*
 * Image-based button whose placeAt installs its input listeners: state 0 gets a gray tint on
 * press, state 1 swaps to pressedRegion, and every state gets the click listener that calls
 * clickHandler.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sg.ui.gift.BaseTouchHandler;

/**
 * 如果不是灰度按钮:只支持一个状态，必须设置按住时的贴图
 * 
 * 
 */
public final class IconButton extends Image {

	private TextureRegion normalRegion;
	Drawable normalDrawable;
	BaseTouchHandler clickHandler;
	TextureRegion pressedRegion;

	private int state = 0;
	private boolean selected = false;

	public IconButton(TextureRegion region) {
		super(region);
		normalRegion = region;
	}

	public IconButton placeAt(float x, float y) {
		setX(x);
		setY(y);
		// state is read only here, so setState must come before placeAt; each placeAt call adds
		// another set of listeners.
		if (state == 0) {
			addListener(new GrayTintListener(this));
		} else if (state == 1) {
			addListener(new PressIconListener(this));
		}
		addListener(new ClickCallbackListener(this));
		return this;
	}

	public IconButton setState(int state) {
		this.state = state;
		return this;

	}

	public IconButton setPressedRegion(TextureRegion pressedRegion) {
		this.pressedRegion = pressedRegion;
		return this;
	}

	public IconButton setClickHandler(BaseTouchHandler clickHandler) {
		this.clickHandler = clickHandler;
		return this;
	}

	public IconButton setSelected(boolean selected) {
		this.selected = selected;
		// Unselected shows pressedRegion and selected shows the region given to the constructor.
		if (!selected) {
			setDrawable(new TextureRegionDrawable(pressedRegion));
			setBounds(getX(), getY(), getWidth(), getHeight());
		} else
			setDrawable(new TextureRegionDrawable(normalRegion));
		return this;
	}

	public boolean isSelected() {
		return selected;
	}

	public IconButton placeAtOrigin() {

		return placeAt(0, 0);
	}

	/**
	 * Same effect as setClickHandler.
	 */
	public IconButton setCallback(BaseTouchHandler callback) {
		this.clickHandler = callback;
		return this;
	}
}
