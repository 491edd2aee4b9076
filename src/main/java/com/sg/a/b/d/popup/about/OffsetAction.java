/*
 * Frame action that keeps an AboutPanel's mascot centred on its back button at offset (4, 2);
 * returning false keeps it running.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.ui.gift.ActorLayout;

final class OffsetAction extends Action {
	final AboutPanel panel;
	OffsetAction(AboutPanel panel){
		this.panel = panel;
	}
	@Override
	public boolean act(float delta){
		ActorLayout.placeAtCenterWithOffset(panel.backButton, panel.mascot, 4, 2);
		return false;
	}
}
