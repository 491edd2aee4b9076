/*
 * Screens record their class on the shared ScreenStack when entered, trimming back to it if it is
 * already there; popScreen drops the top entry.
 */
package com.sg.ui.gift;

import com.sg.a.a.shell.GameScreen;

public class BaseScreen extends GameScreen{
	@Override
	public void onEnter() {
		ScreenStack.getInstance().push(this.getClass());
	}

	@Override
	public void onLoad() {
	}

	public void onPrevious(GameScreen last) {
	}

	@Override
	public void dispose() {
	}

	public static void popScreen() {
		ScreenStack.getInstance().pop();
	}
}
