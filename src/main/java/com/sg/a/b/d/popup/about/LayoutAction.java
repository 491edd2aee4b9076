/*
 * Frame action that re-centres the left-button effect on the left button and the anchor effect on
 * the anchor icon at (-15, -98); returning false keeps it running.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.ui.gift.ActorLayout;

final class LayoutAction extends Action {
	final FramePanel panel;

	LayoutAction(FramePanel panel){
		this.panel = panel;
	}
	@Override
	public boolean act(float delta){

		ActorLayout.placeAtCenterWithOffset(panel.leftButton, panel.leftButtonEffect, 0, 0);
		ActorLayout.placeAtCenterWithOffset(panel.anchorIcon, panel.anchorEffect, -15, -98);
		return false;
	}
	
}
