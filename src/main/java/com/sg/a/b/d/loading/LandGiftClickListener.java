/*
 * Claims the land gift for the slot shown in the menu's select dialog, then closes that dialog and
 * the overlay. It then pops up the gift's message, and LandGiftCallback saves progress when that
 * popup is dismissed.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftDispatcher;
import com.sg.ui.gift.GiftType;

final class LandGiftClickListener
  extends BaseTouchHandler
{
  private GiftType giftType;
  final MainMenuScreen screen;
  
  LandGiftClickListener(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(InputEvent event)
  {
    // The dispatcher takes a zero-based ordinal while the slot is one-based, so slot 1 claims
    // ordinal 0.
    GiftDispatcher.claimGiftByOrdinal(screen.selectDialog.getCurrentSlot() - 1);
    this.screen.selectDialog.remove();
    MainMenuScreen.setOverlayVisible(false);
    // Maps slots 1 to 7 to the matching gift type. giftType is a field, so a slot of 0 or less
    // keeps the type from an earlier click, or null on the first click.
    switch (this.screen.selectDialog.getCurrentSlot())
    {
    case 1: 
      this.giftType = GiftType.LAND_GIFT_1;
      break;
    case 2: 
      this.giftType = GiftType.LAND_GIFT_2;
      break;
    case 3: 
      this.giftType = GiftType.LAND_GIFT_3;
      break;
    case 4: 
      this.giftType = GiftType.LAND_GIFT_4;
      break;
    case 5: 
      this.giftType = GiftType.LAND_GIFT_5;
      break;
    case 6: 
      this.giftType = GiftType.LAND_GIFT_6;
      break;
    case 7: 
      this.giftType = GiftType.LAND_GIFT_7;
    }
    // Counts beyond seven reuse the last gift
    if (this.screen.selectDialog.getCurrentSlot() > 7) {
      this.giftType = GiftType.LAND_GIFT_7;
    }
    new PopupDialog(new String[] { GiftDispatcher.getGiftMessage(this.giftType) }, true).setCloseListener(new LandGiftCallback(this));
  }
}
