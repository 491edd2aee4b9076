/*
 * Left-button handler: plays the back sound, then forwards the event to the panel's
 * primaryListener, or only prints a notice when none is set.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

final class PrimaryClickListener extends BaseTouchHandler {
	final FramePanel panel;

	PrimaryClickListener(FramePanel panel){
		this.panel = panel;
	}

	@Override
	public void onEvent(InputEvent event){
		System.out.println("click1");
		SoundManager.playSound("back.ogg");
		if(panel.primaryListener != null) panel.primaryListener.onEvent(event);
		else System.out.println("setListener");
	}
}
