/*
 * Sends each touch-down on the shield area to BattleHud's static shield handler, acting on press
 * rather than on click.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Touch area of the shield button. */
final class ShieldAreaListener extends InputListener {
	final BattleHud owner;

	ShieldAreaListener(BattleHud owner) {
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		BattleHud.onShieldClicked();
		// True claims the touch for this pointer.
		return true;
	}
}
