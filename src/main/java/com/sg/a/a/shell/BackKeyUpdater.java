package com.sg.a.a.shell;

import com.badlogic.gdx.Input.Keys;

/**
 * Fires onBackPressed once per press. After back or menu is seen, nothing fires again until both
 * keys are released.
 */
final class BackKeyUpdater implements FrameUpdater {

    @Override
    public final boolean update(float delta) {
        if (DeviceKeys.backHandler != null) {
            if (!DeviceKeys.backPressed) {
                if (KeyState.isPressed(Keys.BACK)) {
                    DeviceKeys.backHandler.onBackPressed();
                    DeviceKeys.backPressed = true;
                } else if (KeyState.isPressed(Keys.MENU)) {
                    // the menu key is only consumed, no handler callback
                    BackKeyHandler handler = DeviceKeys.backHandler;
                    DeviceKeys.backPressed = true;
                }
            } else if (!(KeyState.isPressed(Keys.BACK) || KeyState.isPressed(Keys.MENU))) {
                DeviceKeys.backPressed = false;
            }
        }
        return false;
    }
}
