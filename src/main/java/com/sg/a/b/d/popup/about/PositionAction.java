/*
 * Frame action that keeps the broadcast panel's close-button effect centred on the close button;
 * returning false means it never completes.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.ui.gift.ActorLayout;

final class PositionAction extends Action {
	final BroadcastPanel panel;

	PositionAction(BroadcastPanel panel){
		this.panel = panel;
	}
	@Override
	public boolean act(float delta){
		ActorLayout.placeAtCenterWithOffset(this.panel.closeButton, this.panel.closeButtonEffect, 0, 0);
		return false;
	}
}
