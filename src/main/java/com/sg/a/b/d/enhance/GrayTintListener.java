/*
 * Press feedback for IconButtons in state 0: the button is tinted gray on touch down and set back
 * to white on touch up.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class GrayTintListener extends ActorGestureListener {
	final IconButton owner;

	GrayTintListener(IconButton owner) {
		this.owner = owner;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.setColor(Color.GRAY);
		super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		// Resets to plain white, not to any tint the button had before.
		owner.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}

}
