/*
 * Polls the back, escape and menu keys each frame and calls the registered BackKeyHandler once per
 * press, using DeviceKeys.backPressed as a latch shared with DeviceKeys.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

final class BackKeyUpdater implements FrameUpdater {

    @Override
    public final boolean update(float delta) {
        if (DeviceKeys.backHandler != null) {
            // The latch stays set until all three keys are released, so holding a key fires the
            // handler only once.
            if (!DeviceKeys.backPressed) {
                // Escape is the back key of a desktop keyboard.
                if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)) {
                    DeviceKeys.backHandler.onBackPressed();
                    DeviceKeys.backPressed = true;
                } else if (Gdx.input.isKeyPressed(Keys.MENU)) {
                    // the menu key is only consumed, no handler callback
                    DeviceKeys.backPressed = true;
                }
            } else if (!(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE) || Gdx.input.isKeyPressed(Keys.MENU))) {
                DeviceKeys.backPressed = false;
            }
        }
        return false;
    }
}
