package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;

public abstract class BackKeyHandler {
    
    /**
     * Creating a handler starts catching the back and menu keys, so the system does not act on them.
     */
    public BackKeyHandler() {
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
    }

    public abstract void onBackPressed();
}
