/*
 * Opens StrengthScreen from the rank screen, setting StrengthScreen.entryMode to 1 before the
 * transition.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.ui.gift.BaseTouchHandler;

final class StrengthenListener extends BaseTouchHandler {
    final RankScreen screen;

    StrengthenListener(RankScreen paramRankScreen) {
        this.screen = paramRankScreen;
    }

    @Override
    public final void onEvent(InputEvent inputEvent){
        System.out.println("强化");
        StrengthScreen.entryMode = 1;
        screen.onPrevious( new StrengthScreen());
    }
}
