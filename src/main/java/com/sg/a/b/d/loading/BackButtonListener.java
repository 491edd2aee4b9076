/*
 * Touch handler that leaves the strength screen. It pops the current screen, opens another one and
 * then plays the back sound.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.a.a.shell.SoundManager;

final class BackButtonListener extends BaseTouchHandler {
    final StrengthScreen screen;

    BackButtonListener(StrengthScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(InputEvent ev) {
        // An entryMode of 0 returns to the main menu, and any other value, such as 1, returns to
        // the rank screen.
        if (StrengthScreen.entryMode == 0) {
            StrengthScreen.popScreen();
            this.screen.setScreen(new MainMenuScreen(), null);
        } else {
            StrengthScreen.popScreen();
            this.screen.setScreen(new RankScreen(), null);
        }
        SoundManager.playSound("back.ogg");
    }
}
