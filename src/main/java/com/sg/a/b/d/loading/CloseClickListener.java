/*
 * Undoes the mode 1 attack step: hides the dimmer, re-enables gestures and closes the level group;
 * onEnter attaches it to the fold mask.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseClickListener extends ClickListener {
    final BossSelectScreen screen;

    CloseClickListener(BossSelectScreen paramBossSelectScreen){
        this.screen = paramBossSelectScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.setDimmerVisible(false);
        screen.inputEnabled = true;
        screen.levelGroup.close();
        super.clicked(event, x, y);
    }
}
