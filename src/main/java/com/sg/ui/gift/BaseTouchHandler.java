/*
 * Base for touch handlers; onEvent ignores events unless overridden.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public abstract class BaseTouchHandler {
	public void onEvent(final InputEvent event) {
	}
}
