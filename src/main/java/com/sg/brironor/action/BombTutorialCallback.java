/*
 * Handles the confirm button of the bomb tutorial dialog that TutorialStepListener opens at step
 * 5. Confirming puts the left button back on the ui layer, fires the bomb click, makes the button
 * touchable again and passes the bomb area to PopupDialog.restoreActor.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.b.d.popup.about.DialogCallback;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.bravotix.effect.BattleHud;

final class BombTutorialCallback extends DialogCallback {
	final TutorialStepListener owner;

	BombTutorialCallback(TutorialStepListener owner)
	{
		this.owner = owner;
	}

	/**
	 * Dismissing does nothing, so the left button keeps the top layer and the disabled touch that
	 * step 5 gave it.
	 */
	@Override
	public final void onDismiss()
	{
	}

	@Override
	public final void onConfirm()
	{
		LayerManager.addActor2(LayerType.ui, BattleHud.getInstance().getLeftButton());
		BattleHud.onBombClicked();
		BattleHud.getInstance().getLeftButton().setTouchable(Touchable.enabled);
		PopupDialog.restoreActor(BattleHud.getInstance().getBombArea());
	}
}
