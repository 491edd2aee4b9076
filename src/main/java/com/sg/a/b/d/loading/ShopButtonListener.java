/*
 * Touch handler for the strength screen's shop button. It pauses the stage, adds a new shop panel
 * built from BattleHud.screen to the top layer, plays the confirm sound and then passes the event
 * on to the base handler.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.a.b.d.popup.about.ShopPanel;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;

final class ShopButtonListener extends BaseTouchHandler {
    final StrengthScreen screen;

    ShopButtonListener(StrengthScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(InputEvent ev) {
        StageManager.setPaused(true);
        ShopPanel panel = new ShopPanel(BattleHud.screen);
        LayerManager.addActor2(LayerType.top, panel);
        SoundManager.playSound("sure.ogg");
        super.onEvent(ev);
    }
}
