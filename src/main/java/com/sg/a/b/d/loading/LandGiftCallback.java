/*
 * Close callback for the land gift popup. Confirming does nothing, while dismissing saves the
 * record and then starts the menu's logo animation, reaching the screen through the listener that
 * created it.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.SaveManager;
import com.sg.a.b.d.popup.about.DialogCallback;

final class LandGiftCallback
  extends DialogCallback
{
  final LandGiftClickListener parent;
  
  LandGiftCallback(LandGiftClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onConfirm() {}
  
  @Override
  public void onDismiss()
  {
    SaveManager.saveRecord();
    this.parent.screen.playLogoAnimation();
  }
}
