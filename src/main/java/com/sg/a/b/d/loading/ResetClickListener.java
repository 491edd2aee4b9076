/*
 * On a click, calls reset() on GameApp.screen2 first, and only then passes the event on to
 * BaseTouchHandler's own handling.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.brironor.GameApp;
import com.sg.ui.gift.BaseTouchHandler;

final class ResetClickListener extends BaseTouchHandler {
    final MainMenuScreen owner;
    ResetClickListener(MainMenuScreen owner) {this.owner = owner;}

    @Override
    public final void onEvent(InputEvent event) {
        GameApp.screen2.reset();
        super.onEvent(event);
    }
}
