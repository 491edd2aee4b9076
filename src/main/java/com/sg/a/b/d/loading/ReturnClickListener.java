/*
 * Leaves boss selection: it unloads boss animations, then goes to role selection in mode 0 and to
 * the main menu in any other mode.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.bravotix.effect.BattleController;
import com.sg.ui.gift.BaseTouchHandler;

final class ReturnClickListener extends BaseTouchHandler {
    final BossSelectScreen screen;

    ReturnClickListener(BossSelectScreen paramBossSelectScreen) {
        this.screen = paramBossSelectScreen;
    }

    @Override
    public final void onEvent(InputEvent inputEvent) {
        System.out.println("返回");
        // Runs before the screen change so no boss animation stays loaded after leaving.
        BossSelectScreen.clearBossData();
        if (BattleController.getMode() == 0) {
            this.screen.onPrevious(new RoleSelectScreen());
        } else {
            this.screen.onPrevious(new MainMenuScreen());
        }
    }
}
