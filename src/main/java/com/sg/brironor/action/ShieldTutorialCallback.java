/*
 * Handles the confirm button of the shield tutorial dialog that TutorialStepListener opens at step
 * 4. Confirming fires the shield click, puts the right button back on the ui layer, makes it
 * touchable again and passes the shield area to PopupDialog.restoreActor.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.b.d.popup.about.DialogCallback;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.bravotix.effect.BattleHud;

final class ShieldTutorialCallback extends DialogCallback {
	final TutorialStepListener owner;

	ShieldTutorialCallback(TutorialStepListener owner)
	{
		this.owner = owner;
	}

	/**
	 * Dismissing does nothing, so the right button keeps the top layer and the disabled touch that
	 * step 4 gave it.
	 */
	@Override
	public final void onDismiss()
	{
	}

	@Override
	public final void onConfirm()
	{
		BattleHud.onShieldClicked();
		LayerManager.addActor2(LayerType.ui, BattleHud.getInstance().getRightButton());
		BattleHud.getInstance().getRightButton().setTouchable(Touchable.enabled);
		PopupDialog.restoreActor(BattleHud.getInstance().getShieldArea());
	}
}
