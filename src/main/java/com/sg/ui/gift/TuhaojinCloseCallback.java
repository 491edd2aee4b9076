/*
 * Result handler for the TUHAOJIN_GIFT popup; grant and denial each pass straight to
 * RewardListener's own handling.
 */
package com.sg.ui.gift;

import com.sg.a.a.shell.RewardListener;

final class TuhaojinCloseCallback extends RewardListener {
   final TuhaojinListener parent;

   TuhaojinCloseCallback(TuhaojinListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onGranted() {
      super.onGranted();
   }

   @Override
   public final void onDenied() {
      super.onDenied();
   }
}
