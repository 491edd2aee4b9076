/*
 * Touch handler that leaves the achievement screen by popping it and opening a new main menu
 * screen, with no sound.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.ui.gift.BaseTouchHandler;

final class BackToScreenListener extends BaseTouchHandler {
    final AchievementScreen screen;

    BackToScreenListener(AchievementScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(InputEvent ev) {
        AchievementScreen.popScreen();
        this.screen.setScreen(new MainMenuScreen());
    }
}
