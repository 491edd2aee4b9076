/*
 * Handles the third level button. It sets the battle difficulty to 2 and opens the role selection
 * screen; LevelSelectGroup.open disables this button when the buff is 0 or 1.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.bravotix.effect.BattleController;
import com.sg.ui.gift.BaseTouchHandler;

 final class ThirdLevelClickListener extends
		BaseTouchHandler {
	final LevelSelectGroup owner;

	ThirdLevelClickListener(LevelSelectGroup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(InputEvent event) {

		BattleController.setDifficulty((byte) (2));

		owner.openNextScreen();
	}

}
