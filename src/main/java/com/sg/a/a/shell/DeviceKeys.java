/*
 * Holds the back-key handler and press latch read by BackKeyUpdater; setting a handler registers
 * that updater under a fixed name, so repeat calls replace it, while null only stops catching the
 * keys.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;

public final class DeviceKeys {
    static BackKeyHandler backHandler;

    static boolean backPressed = false;

    public static void setBackHandler(BackKeyHandler handler) {
        if (handler == null) {
            Gdx.input.setCatchBackKey(false);
            Gdx.input.setCatchMenuKey(false);
            return;
        }

        backHandler = handler;
        LayerManager.registerUpdater("deviceKeyUpdate", new BackKeyUpdater());
    }

    public static void vibrate(long[] order) {
        Gdx.input.vibrate(order, -1);
    }
}
