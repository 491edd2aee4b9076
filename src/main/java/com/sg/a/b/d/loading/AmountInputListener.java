package com.sg.a.b.d.loading;

import com.badlogic.gdx.Input.TextInputListener;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.ui.GameState;

final class AmountInputListener implements TextInputListener {
    final MainMenuScreen owner;
    AmountInputListener(MainMenuScreen owner) {this.owner = owner;}

    @Override
    public final void input(String text) {
        // Empty or non-numeric text changes nothing, and the record is saved only when parsing
        // succeeds.
        try {
            GameState.setStage(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return;
        }
        SaveManager.saveRecord();
    }

    @Override
    public final void canceled() {}
}
