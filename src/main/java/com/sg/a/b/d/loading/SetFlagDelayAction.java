package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

final class SetFlagDelayAction extends Action {
    final RoleSelectScreen screen;

    SetFlagDelayAction(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float dt) {
        // Finishes at once; movement stays on until an action clears it.
        this.screen.moveEnabled = true;
        return true;
    }
}
