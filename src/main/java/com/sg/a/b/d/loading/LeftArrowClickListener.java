/*
 * Handles the left arrow on the role selection screen. It logs, plays roleselect.ogg, and moves to
 * the previous role with direction -1.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.DebugLog;

 final class LeftArrowClickListener extends BaseTouchHandler {
    final RoleSelectScreen owner;
    
     LeftArrowClickListener(RoleSelectScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
     public final void onEvent(InputEvent event) {
        System.out.println("left");
        DebugLog.log(3, owner.moveEnabled+","+RoleSelectScreen.selectedIndex);
        SoundManager.playSound("roleselect.ogg");
        // Nothing changes at index 0 or while moving is disabled, but the sound still plays.
        if (RoleSelectScreen.selectedIndex > 0 && owner.moveEnabled) {

            RoleSelectScreen.switchRole(owner, -1, RoleSelectScreen.selectedIndex - 1);
        }
    }
}
