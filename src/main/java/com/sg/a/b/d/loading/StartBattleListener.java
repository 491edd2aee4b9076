package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.ui.gift.BaseTouchHandler;

/**
 * Any touch starts the battle from the role select screen; the event is ignored.
 */
final class StartBattleListener extends BaseTouchHandler {
    final RoleSelectScreen screen;

    StartBattleListener(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(InputEvent ev) {
        RoleSelectScreen.startBattle(this.screen);
    }
}
