/*
 * Handles the continue button of the rank-up screen. It logs a line, plays sure.ogg and switches
 * the owning screen to a new RankScreen.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

 final class ContinueClickListener extends BaseTouchHandler {
    final RankUpScreen owner;
    
     ContinueClickListener(RankUpScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void onEvent(InputEvent event) {
         System.out.println("继续");
    	 SoundManager.playSound("sure.ogg");
         owner.setScreen(new RankScreen());
    }
}
