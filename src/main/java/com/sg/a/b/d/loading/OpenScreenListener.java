/*
 * Touch handler on the achievement screen that always switches to a new boss-select screen,
 * ignoring the event's details.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.ui.gift.BaseTouchHandler;

final class OpenScreenListener extends BaseTouchHandler {
    final AchievementScreen owner;

    OpenScreenListener(AchievementScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        this.owner.setScreen(new BossSelectScreen());
    }
}
