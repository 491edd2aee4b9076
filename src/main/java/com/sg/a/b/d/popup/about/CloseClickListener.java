/*
 * Closes the broadcast panel through goBack after hiding the main-menu overlay. When
 * MainMenuScreen.showEntryPopup is set, it then shows the land reward and clears the flag, so that
 * follow-up happens once.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.ui.gift.BaseTouchHandler;

final class CloseClickListener extends BaseTouchHandler {
	final BroadcastPanel panel;
	CloseClickListener(BroadcastPanel panel){
		this.panel = panel;
	}
	@Override
	public void onEvent(InputEvent event){
		System.out.println("返回");
		MainMenuScreen.setOverlayVisible(false);
		panel.goBack();
		if(MainMenuScreen.showEntryPopup){
			MainMenuScreen.instance.showLandReward();
			MainMenuScreen.showEntryPopup=false;
		}
	}
}
