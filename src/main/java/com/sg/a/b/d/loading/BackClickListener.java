/*
 * Handles the back tap on the role selection screen. It pops the screen, then goes to a new main
 * menu when the battle mode is 0, or otherwise hands a new BossSelectScreen to onPrevious.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.bravotix.effect.BattleController;
import com.sg.ui.gift.BaseTouchHandler;

 final class BackClickListener extends BaseTouchHandler {
    final RoleSelectScreen owner;
    
     BackClickListener(RoleSelectScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void onEvent(InputEvent event) {
        if(BattleController.getMode()==0){
        System.out.println("返回");
        RoleSelectScreen.popScreen();
        owner.setScreen(new MainMenuScreen(), null);
        }else{
        	RoleSelectScreen.popScreen();
            owner.onPrevious(new BossSelectScreen());
        }
    }
}
