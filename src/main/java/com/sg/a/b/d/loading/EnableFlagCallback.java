/*
 * Panel finish callback that sets the role select screen's moveEnabled flag back to true when the
 * panel ends.
 */
package com.sg.a.b.d.loading;

import com.sg.ui.gift.PanelCallback;

final class EnableFlagCallback implements PanelCallback {
    final RoleSelectScreen screen;

    EnableFlagCallback(RoleSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFinish() {
        this.screen.moveEnabled = true;
    }
}
