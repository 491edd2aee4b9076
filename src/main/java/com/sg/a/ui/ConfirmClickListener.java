/*
 * Handles the dialog's confirm button. Type 1 reloads the saved record and returns to the main
 * menu; any other type disposes all atlases, runs the exit callback if enabled, and quits.
 */
package com.sg.a.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameApp;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.BattleHud;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.DebugFlags;

final class ConfirmClickListener extends BaseTouchHandler
{
	private final int type;

	ConfirmClickListener(int type)
	{
		this.type = type;
	}

	@Override
	public final void onEvent(InputEvent event)
	{
		// The type comes from showDialog(type), so only 1 takes the menu path and every other
		// value exits.
		if (type == 1)
		{
			SoundManager.playSound("sure.ogg");
			SaveManager.loadRecord();

			BattleHud.panelOpen = false;
			BattleHud.screen.setScreen(new MainMenuScreen());
		}
		else
		{
			AtlasDisposer.disposeAll();
			if (DebugFlags.hasExitCallback)
			{
				GameApp.screen2.onExit();
			}

			Gdx.app.exit();
			System.exit(0);
		}
	}
}
