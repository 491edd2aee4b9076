/*
 * Toggles sound from the pause menu, using GameState's debug flag as the muted state: true pauses
 * and mutes sound, false restores it.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.GameState;
import com.sg.ui.gift.BaseTouchHandler;

// 切换声音按钮
final class SoundToggleListener extends BaseTouchHandler {
    final PauseMenu owner;

    SoundToggleListener(PauseMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        SoundManager.playSound("sure.ogg");
        GameState.setDebug(!GameState.isDebug());
        SoundManager.setPaused(GameState.isDebug());
        SoundManager.setSoundsMuted(GameState.isDebug());
        // The log reads the selection before it is updated: starting from sound on, isDebug
        // becomes true, the mute text prints and the button is deselected.
        System.out.println(owner.soundButton.isSelected() ? "静音" : "有声音");
        owner.soundButton.setSelected(!GameState.isDebug());
    }
}
