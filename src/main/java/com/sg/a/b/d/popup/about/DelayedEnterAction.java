/*
 * Action that CgScreen schedules after its delay; it sets the tutorial stage to 1, removes the
 * cutscene from the screen stack and opens a new TeachScreen.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.b.d.loading.TeachScreen;
import com.sg.ui.gift.ScreenStack;

final class DelayedEnterAction extends Action {

    final CgScreen owner;

    DelayedEnterAction(CgScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta) {
        TeachScreen.teachStage = 1;
        ScreenStack.getInstance().remove(owner);
        MainMenuScreen.instance.setScreen(new TeachScreen());
        // Returning true ends the action, so the screen switch happens once.
        return true;
    }
}
