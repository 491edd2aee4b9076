/*
 * A click needs a press and release on the button, unlike the touch-down listeners on the bomb and
 * shield areas.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.shell.SoundManager;

/** The pause button opens the pause menu. */
final class PauseButtonListener extends ClickListener {
	final BattleHud owner;

	PauseButtonListener(BattleHud owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("pause.mp3");
		// The pause sound is requested before the popup is toggled.
		BattleHud.togglePopup();
	}
}
