/*
 * Press feedback for IconButtons in state 1: touch down stores the current drawable and shows
 * pressedRegion, and touch up restores the stored drawable.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class PressIconListener extends ActorGestureListener {
	final IconButton owner;

	PressIconListener(IconButton owner) {
		this.owner=owner;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.normalDrawable = owner.getDrawable();
		// Without a pressed region only a message is printed; the drawable stored above is still
		// restored on touch up, leaving the image unchanged.
		if (owner.pressedRegion != null) {
			owner.setDrawable(new TextureRegionDrawable(owner.pressedRegion));
			owner.setBounds(owner.getX(), owner.getY(), owner.getWidth(), owner.getHeight()); 
		}
		else
			System.out.println("请设置按下的贴图");
		super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.setDrawable(owner.normalDrawable);
		super.touchUp(event, x, y, pointer, button);
	}

}
