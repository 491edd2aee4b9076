/*
 * Resumes play from PauseMenu: it plays the confirm sound, queues BattleHud's countdown on the
 * menu, clears panelOpen and hides the menu.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.BattleHud;
import com.sg.ui.gift.BaseTouchHandler;

// 继续游戏
final class ContinueGameListener extends BaseTouchHandler {
    final PauseMenu owner;

    ContinueGameListener(PauseMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        SoundManager.playSound("sure.ogg");
        System.out.println("继续游戏");
        owner.addAction(BattleHud.countdownAction(owner));
        BattleHud.panelOpen = false;
        // scene2d still acts on invisible actors, so the countdown queued above keeps running
        // after the menu is hidden.
        owner.setVisible(false);
    }
}
