/*
 * Touch handler for a pause menu entry: it plays the confirm sound, asks HintView for dialog 1,
 * then shows the battle HUD overlay.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.BattleHud;
import com.sg.a.ui.HintView;
import com.sg.ui.gift.BaseTouchHandler;

final class MainMenuListener extends BaseTouchHandler {
    final PauseMenu owner;

    MainMenuListener(PauseMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        SoundManager.playSound("sure.ogg");
        HintView.showDialog(1);
        // CountdownOverlayAction hides this same overlay again when the battle resumes.
        BattleHud.overlay.setVisible(true);
    }
}
