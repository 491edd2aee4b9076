/*
 * Reward result handler for the role select screen. A grant runs only the base handling. A denial
 * resets the static selectedIndex to 0 and calls switchRole with -1 and 0 before the base denial
 * handling.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;

final class SelectFirstUltramanListener extends RewardListener {
    final RoleSelectScreen screen;

    SelectFirstUltramanListener(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onGranted() {
        super.onGranted();
    }

    @Override
    public void onDenied() {
        System.out.println("selectUltraman(0)");
        RoleSelectScreen.selectedIndex = 0;
        RoleSelectScreen.switchRole(this.screen, -1, 0);
        super.onDenied();
    }
}
