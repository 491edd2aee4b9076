/*
 * Touch handler for the end screen's continue button: each tap opens RankUpScreen when
 * BattleController reports a rank change, otherwise RankScreen, then hands the event to the base
 * handler.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.bravotix.effect.BattleController;
import com.sg.ui.gift.BaseTouchHandler;

final class EndClickListener extends BaseTouchHandler {
    final EndScreen screen;

    EndClickListener(EndScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(InputEvent event) {
        if (BattleController.hasRankChanged()) {
            this.screen.setScreen(new RankUpScreen());
        } else {
            this.screen.setScreen(new RankScreen());
        }
        super.onEvent(event);
    }
}
