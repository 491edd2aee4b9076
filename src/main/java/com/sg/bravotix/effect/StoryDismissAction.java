/*
 * Dismissing the story popup shown at the end of the intro unpauses the stage, removes the popup
 * and records achieved flag 3; confirming does nothing.
 */
package com.sg.bravotix.effect;

import com.sg.a.ui.GameState;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.a.b.d.popup.about.DialogCallback;

final class StoryDismissAction extends DialogCallback {
	StoryDismissAction(BattleController owner, PopupDialog dlg) {
		m_owner = owner;
		m_popup = dlg;
	}

	final BattleController m_owner;
	private final PopupDialog m_popup;

	@Override
	public final void onConfirm() {
	}

	@Override
	public final void onDismiss() {
		StageManager.setPaused(false);
		m_popup.remove();
		GameState.setAchieved(3);
	}
}
