/*
 * Runs tutorial step 4 (shield) or 5 (bomb), but only the first time that step is reached. Each
 * step sets a GameState achievement flag so it never runs again. It then spawns a looping guide
 * particle, lifts a HUD button to the top layer and disables its touch. It also calls disableUnder
 * on that button's area and opens a PopupDialog. The dialog's confirm callback undoes the layer
 * and touch changes. Other step values do nothing.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.a.ui.Message;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.GameApp;
import com.sg.wellevik.action.ActorUpdater;

final class TutorialStepListener implements ActorUpdater {
	/**
	 * Only the values 4 and 5 have any effect.
	 */
	private final int step;

	TutorialStepListener(int step)
	{
		this.step = step;
	}

	@Override
	public final boolean update(float delta, Actor target)
	{
		// Step 4 raises the right button to the top layer and makes it untouchable while the
		// dialog shows. ShieldTutorialCallback reverses both when the dialog is confirmed.
		if (step == 4)
		{
			// The flag is set before the dialog opens, so later updates do nothing even while the
			// dialog is still showing.
			if (!GameState.isAchieved(4))
			{
				GameState.incCombo();
				ParticleActor guide = StageManager.findParticle("jiaoxue4")
											.spawnAt(0.0f, 0.0f);
				// A scale of -1 mirrors the guide horizontally; the step 5 guide keeps its normal
				// scale.
				guide.setScaleX(-1.0f);
				guide.setLooping(true);
				GameState.setAchieved(4);
				LayerManager.addActor2(LayerType.top, BattleHud.getInstance()
						.getRightButton());
				BattleHud.getInstance().getRightButton()
						.setTouchable(Touchable.disabled);
				PopupDialog.disableUnder(BattleHud.getInstance().getShieldArea());
				(new PopupDialog((new String[] { Message.teach9
						.getText() }), false))
						.setCallback(new ShieldTutorialCallback(this))
						.addButton(guide, 411.0f, GameApp.designHeight - 54)
						.addIcon(2)
						.addToLayer(LayerType.ui);
			}
		}
		if (step == 5)
		{
			if (!GameState.isAchieved(5))
			{
				ParticleActor guide = StageManager.findParticle("jiaoxue4").spawnAt(0.0f,0.0f);
				// Step 5 grants a bomb before its tutorial dialog shows.
				GameState.addBomb();
				guide.setLooping(true);
				GameState.setAchieved(5);
				LayerManager.addActor2(LayerType.top, BattleHud.getInstance().getLeftButton());
				BattleHud.getInstance().getLeftButton().setTouchable(Touchable.disabled);
				// This mirrors step 4 for the left button and the bomb area. The dialog that
				// follows places the guide at x 70, 54 below the design height, where step 4 uses
				// x 411.
				PopupDialog.disableUnder(BattleHud.getInstance().getBombArea());
				(new PopupDialog((new String[] { Message.teach8
						.getText() }), false)).setCallback(new BombTutorialCallback(this))
						.addButton(
								guide,
								70.0f,
								GameApp.designHeight - 54)
						.addIcon(1)
						.addToLayer(
								LayerType.ui);
			}
		}
		// Returns true whether or not a step ran.
		return true;
	}
}
