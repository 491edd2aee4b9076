/*
 * Sends each touch-down on the bomb area to BattleHud's static bomb handler.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Touch area of the bomb button. */
final class BombAreaListener extends InputListener {
	final BattleHud owner;

	BombAreaListener(BattleHud owner) {
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		BattleHud.onBombClicked();
		// Returning true claims the touch, so later drag and touch-up events for that pointer come
		// to this listener.
		return true;
	}
}
