/*
 * Handles the newbie gift popup's result: on grant it takes the gift button and its effect off the
 * stage before the base handling; denial goes straight to the base class.
 */
package com.sg.ui.gift;

import com.sg.a.a.shell.RewardListener;

final class GiftCloseCallback extends RewardListener {
   final SureGiftListener parent;

   GiftCloseCallback(SureGiftListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onGranted() {
      this.parent.panel.newbieGiftButton.remove();
      this.parent.panel.newbieGiftEffect.remove();
      super.onGranted();
   }

   @Override
   public final void onDenied() {
      super.onDenied();
   }
}
