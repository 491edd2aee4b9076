/*
 * Reward result handler for the role select screen. A grant starts the battle after the base
 * handling. A denial logs a line and calls switchRole with -1 and 0, then runs the base denial
 * handling.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;

final class SelectUltramanRefreshListener extends RewardListener {
    final RoleSelectScreen screen;

    SelectUltramanRefreshListener(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onGranted() {
        super.onGranted();
        // The base grant handling runs before the battle start is retried.
        RoleSelectScreen.startBattle(this.screen);
    }

    @Override
    public void onDenied() {
        System.out.println("selectUltraman(0)");
        RoleSelectScreen.switchRole(this.screen, -1, 0);
        super.onDenied();
    }
}
