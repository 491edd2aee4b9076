package com.sg.brironor.action;

import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.a.player.UserUnit;

final class UserFireToggleRunnable implements Runnable {
	private final boolean enable;

	UserFireToggleRunnable(boolean enable)
	{
		this.enable = enable;
	}

	public final void run()
	{
		UserUnit player = StageManager.getUserUnit();
		// Enabling also restarts the emitters after reactivating. Disabling only deactivates the unit.
		if (this.enable)
		{
			player.setActive(true);
			player.startAllEmitters();
		}
		else
		{
			player.setActive(false);
		}
	}
}
