/*
 * On a click, plays the confirm sound, prints a console trace and asks the owning MainMenuScreen
 * to open its intro dialog.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

final class AnnouncementClickListener extends BaseTouchHandler {
    final MainMenuScreen owner;
    AnnouncementClickListener(MainMenuScreen owner) {this.owner = owner;}

    @Override
    public final void onEvent(InputEvent event) {
        SoundManager.playSound("sure.ogg");
        System.out.println("公告");
        owner.showIntroDialog();
    }
}
