/*
 * Result listener for the newbie gift panel. When the gift is granted, it removes the menu's
 * newbie gift button and its effect before the base handling; a denial is left entirely to the
 * base class.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;

final class NewbieGiftCallback
  extends RewardListener
{
  final NewbieGiftClickListener parent;
  
  NewbieGiftCallback(NewbieGiftClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onGranted()
  {
    this.parent.screen.newbieGiftButton.remove();
    this.parent.screen.newbieGiftEffect.remove();
    super.onGranted();
  }
  
  @Override
  public void onDenied()
  {
    super.onDenied();
  }
}
