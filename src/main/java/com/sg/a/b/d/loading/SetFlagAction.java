package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

final class SetFlagAction extends Action {
    final RoleSelectScreen screen;

    SetFlagAction(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float dt) {
        this.screen.moveEnabled = true;
        // Returning true ends the action at once, leaving movement allowed.
        return true;
    }
}
