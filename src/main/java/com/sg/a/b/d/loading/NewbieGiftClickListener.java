/*
 * Opens a gift panel of type XINSHOU_GIFT on the top layer and plays the confirm sound. The panel
 * is built against the static MainMenuScreen.instance rather than the held screen, and
 * NewbieGiftCallback removes the gift button once the gift is granted.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftType;

final class NewbieGiftClickListener
  extends BaseTouchHandler
{
  final MainMenuScreen screen;
  
  NewbieGiftClickListener(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void onEvent(InputEvent event)
  {
    new GiftPanel(MainMenuScreen.instance).setType(GiftType.XINSHOU_GIFT).build().showAt(LayerType.top).onFinish(new NewbieGiftCallback(this));
    SoundManager.playSound("sure.ogg");
  }
}
