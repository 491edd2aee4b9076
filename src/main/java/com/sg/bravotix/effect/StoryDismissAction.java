package com.sg.bravotix.effect;

import com.sg.a.ui.GameState;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.brironor.play.screen.loading.popup.PopupListener;

final class StoryDismissAction extends PopupListener {
	StoryDismissAction(BattleController owner, PopupDialog dlg) {
		m_owner = owner;
		m_popup = dlg;
	}

	final BattleController m_owner;
	private final PopupDialog m_popup;

	@Override
	public final void onShow() {
	}

	/**
	 * Closing the story popup unpauses the stage, removes the dialog and sets guide step 3.
	 */
	@Override
	public final void onClose() {
		StageManager.setPaused(false);
		m_popup.remove();
		GameState.setGuideStep(3);
	}
}
