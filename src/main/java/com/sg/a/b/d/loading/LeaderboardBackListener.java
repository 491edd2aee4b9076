package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.a.a.shell.SoundManager;

final class LeaderboardBackListener extends BaseTouchHandler {
    final LeaderboardScreen owner;

    LeaderboardBackListener(LeaderboardScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        System.out.println("\u8fd4\u56de");
        // popScreen runs before the screen switch. fromHome picks where to go: the rank screen
        // when true, the main menu otherwise.
        LeaderboardScreen.popScreen();
        SoundManager.playSound("back.ogg");
        if(LeaderboardScreen.fromHome) {
            this.owner.setScreen(new RankScreen());
        }
        else {
            this.owner.setScreen(new MainMenuScreen(), null);
        }
    }
}
