/*
 * Stage action that clears the role select screen's moveEnabled flag. act returns true, so it
 * completes on its first call.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ClearFlagTimedAction extends Action {
    final RoleSelectScreen screen;

    ClearFlagTimedAction(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float dt) {
        this.screen.moveEnabled = false;
        return true;
    }
}
