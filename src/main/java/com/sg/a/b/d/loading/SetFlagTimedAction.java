package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

final class SetFlagTimedAction extends Action {
    final RoleSelectScreen screen;

    SetFlagTimedAction(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float dt) {
        // One-shot action: movement is allowed and the action ends immediately.
        this.screen.moveEnabled = true;
        return true;
    }
}
