/*
 * Reward result handler for the role select screen. A grant runs the base handling and then starts
 * the battle. A denial calls switchRole with -1 and 0 before the base denial handling.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;

final class SelectUltramanAltListener extends RewardListener {
    final RoleSelectScreen screen;

    SelectUltramanAltListener(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onGranted() {
        super.onGranted();
        RoleSelectScreen.startBattle(this.screen);
    }

    @Override
    public void onDenied() {
        System.out.println("selectUltraman(0)");
        RoleSelectScreen.switchRole(this.screen, -1, 0);
        super.onDenied();
    }
}
