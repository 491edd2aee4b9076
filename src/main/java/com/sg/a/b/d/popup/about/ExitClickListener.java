/*
 * Back-button handler for an AboutPanel: it plays the back sound, hides the main-menu overlay,
 * then calls the panel's goBack.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.ui.gift.BaseTouchHandler;

final class ExitClickListener extends BaseTouchHandler {
	final AboutPanel panel;

	ExitClickListener(AboutPanel panel){
		this.panel = panel;
	}

	@Override
	public void onEvent(InputEvent event){
		System.out.println("返回");
		SoundManager.playSound("back.ogg");
		MainMenuScreen.setOverlayVisible(false);
		panel.goBack();
	}
}
