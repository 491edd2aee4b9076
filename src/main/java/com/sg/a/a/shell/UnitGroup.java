/*
 * A scene2d Group whose act step, and so its children's actions, is skipped while paused.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class UnitGroup extends Group {
    private boolean paused;
    public final void setPaused(boolean pause) {
        paused = pause;
    }
    @Override public final void act(float delta) {
        if(!paused) super.act(delta);
    }
}
