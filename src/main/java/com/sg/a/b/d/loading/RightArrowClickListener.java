/*
 * Handles the right arrow on the role selection screen. It logs, plays roleselect.ogg, and moves
 * to the next role with direction 1.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.DebugLog;

 final class RightArrowClickListener extends
        BaseTouchHandler {
    final RoleSelectScreen owner;
    
     RightArrowClickListener(RoleSelectScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
     public final void onEvent(InputEvent event) {
        System.out.println("right");
        DebugLog.log(2, owner.moveEnabled+","+RoleSelectScreen.selectedIndex);
        SoundManager.playSound("roleselect.ogg");
        // Nothing changes at index 3, the highest index the arrows reach, or while moving is
        // disabled; the sound still plays.
        if (RoleSelectScreen.selectedIndex < 3 && owner.moveEnabled) {

            RoleSelectScreen.switchRole(owner, 1, RoleSelectScreen.selectedIndex + 1);
        }

    }
}
