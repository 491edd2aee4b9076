package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;

public abstract class BackKeyHandler {
    
    /**
     * Creating a handler starts catching the menu key, so the system does not act on it.
     */
    public BackKeyHandler() {
        Gdx.input.setCatchMenuKey(true);
    }

    public abstract void onBackPressed();
}
