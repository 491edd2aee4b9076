/*
 * On touch, plays the back sound and dismisses the dialog panel last built by HintView.showDialog.
 */
package com.sg.a.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

final class BackClickListener extends BaseTouchHandler
{
	@Override
	public final void onEvent(InputEvent event)
	{
		SoundManager.playSound("back.ogg");
		HintView.panel.dismiss();
	}
}
