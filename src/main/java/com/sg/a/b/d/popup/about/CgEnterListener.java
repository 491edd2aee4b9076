/*
 * Skip handler for CgScreen's button: it sets the tutorial stage to 1, takes the cutscene off the
 * screen stack, stops the cutscene music and switches the main screen to a new TeachScreen.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.b.d.loading.TeachScreen;
import com.sg.ui.gift.ScreenStack;
import com.sg.ui.gift.BaseTouchHandler;

final class CgEnterListener extends BaseTouchHandler {

    final CgScreen owner;

    CgEnterListener(CgScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        TeachScreen.teachStage = 1;
        ScreenStack.getInstance().remove(owner);
        SoundManager.stopSound("cg.ogg");
        MainMenuScreen.instance.setScreen(new TeachScreen());
    }
}
