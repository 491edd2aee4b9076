package com.sg.ui.gift;

import com.sg.a.a.shell.LevelConfig;

public class BaseScreen extends LevelConfig{
	@Override
	public void onEnter() {
		// The class is pushed, not the instance, so entering the same screen type again trims the
		// stack back to its entry.
		ScreenStack.getInstance().push(this.getClass());
	}

	@Override
	public void onLoad() {
	}

	public void onPrevious(LevelConfig last) {
	}

	@Override
	public void dispose() {
	}

	public static void popScreen() {
		ScreenStack.getInstance().pop();
	}
}
