package com.sg.brironor.action;

import com.sg.brironor.core.screen.main.GameResources;
import com.sg.a.b.a.player.UserUnit;

final class SoundToggleRunnable implements Runnable {
	private final boolean enable;

	SoundToggleRunnable(boolean enable)
	{
		this.enable = enable;
	}

	public final void run()
	{
		UserUnit player = GameResources.getUserUnit();
		// Enabling also calls refresh after reactivating. Disabling only deactivates the unit.
		if (this.enable)
		{
			player.setActive(true);
			player.refresh();
		}
		else
		{
			player.setActive(false);
		}
	}
}
