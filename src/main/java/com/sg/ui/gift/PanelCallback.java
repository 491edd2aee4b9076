package com.sg.ui.gift;

/**
 * Called by ExitAction right after setScreen, once the content background's exit slide has
 * finished.
 */
public interface PanelCallback {
   void onFinish();
}
