/*
 * Reward listener for the overflow gift: onGranted and onDenied both defer unchanged to
 * RewardListener, and the creating click listener is kept as owner.
 */
package com.sg.a.b.d.popup.about;

import com.sg.a.a.shell.RewardListener;

final class OverflowGiftDialogListener extends RewardListener {
    final OverflowGiftClickListener owner;
    OverflowGiftDialogListener(OverflowGiftClickListener owner) {this.owner = owner;}

    @Override
    public final void onGranted() {
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        super.onDenied();
    }
}
