/*
 * Handles the first level button. It sets the battle difficulty to 0, and the owning
 * LevelSelectGroup then hands a new RoleSelectScreen to its boss screen.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.bravotix.effect.BattleController;
import com.sg.ui.gift.BaseTouchHandler;

 final class FirstLevelClickListener extends
        BaseTouchHandler {
    final LevelSelectGroup owner;
    
     FirstLevelClickListener(LevelSelectGroup owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void onEvent(InputEvent event) {
        BattleController.setDifficulty((byte) (0));
        owner.openNextScreen();
    }
}
