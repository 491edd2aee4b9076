package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

final class SetFlagFadeAction extends Action {
    final RoleSelectScreen screen;

    SetFlagFadeAction(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float dt) {
        // Completes in one step; moveEnabled remains true afterwards.
        this.screen.moveEnabled = true;
        return true;
    }
}
