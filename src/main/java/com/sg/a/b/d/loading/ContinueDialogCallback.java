/*
 * Ends the gift panel opened by ContinueListener: a grant goes on to role selection and a denial
 * returns to the main menu, each before the parent handler runs.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;

final class ContinueDialogCallback extends RewardListener {
    final ContinueListener listener;

    ContinueDialogCallback(ContinueListener paramContinueListener) {
        this.listener = paramContinueListener;
    }

    @Override
    public final void onGranted() {
        this.listener.screen.onPrevious(new RoleSelectScreen());
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        this.listener.screen.onPrevious(new MainMenuScreen());
        super.onDenied();
    }
}
