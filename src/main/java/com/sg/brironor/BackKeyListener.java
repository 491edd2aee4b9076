/*
 * Handles the device back key by stepping back through the screen stack, but only when no battle
 * is in play, no teaching screen is active and no loading screen is shown; in any of those states
 * the press is ignored.
 */
package com.sg.brironor;

import com.sg.a.a.shell.BackKeyHandler;
import com.sg.galvilin.BattleScreen;
import com.sg.a.b.d.loading.LoadingScreen;
import com.sg.a.b.d.loading.TeachScreen;
import com.sg.ui.gift.ScreenStack;

final class BackKeyListener extends BackKeyHandler {

    BackKeyListener(GameApp game) {
        this.app = game;
    }

    final GameApp app;

    @Override
    public void onBackPressed() {
        if (!BattleScreen.playing && !TeachScreen.isActive && !LoadingScreen.shown) {
        	System.out.println("back");
            ScreenStack.getInstance().goBackScreen();
        }

    }
}
