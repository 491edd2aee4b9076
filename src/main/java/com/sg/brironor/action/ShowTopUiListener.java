package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.b.d.popup.about.DialogCallback;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.brironor.core.screen.main.GameScreen;

/**
 * Confirm callback for tutorial step 4. It puts the right button back on the ui layer, re-enables
 * touch and restores the shield area. Dismiss does nothing.
 */
final class ShowTopUiListener extends DialogCallback {
	final TutorialStepListener owner;

	ShowTopUiListener(TutorialStepListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onDismiss()
	{
	}

	@Override
	public final void onConfirm()
	{
		GameScreen.onShieldClicked();
		LayerManager.addActor2(LayerType.ui, GameScreen.getInstance().getRightButton());
		GameScreen.getInstance().getRightButton().setTouchable(Touchable.enabled);
		PopupDialog.restoreActor(GameScreen.getInstance().getShieldArea());
	}
}
