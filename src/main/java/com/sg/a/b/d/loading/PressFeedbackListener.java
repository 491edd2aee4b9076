/*
 * Gives press feedback on the menu banner. Touch down plays the confirm sound and greys the first
 * child of bannerGroup, touch up restores it to white, and both still call the gesture listener
 * base. bannerGroup must hold at least one child, because get(0) on an empty libGDX Array throws.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sg.a.a.shell.SoundManager;

final class PressFeedbackListener
  extends ActorGestureListener
{
  final MainMenuScreen screen;
  
  PressFeedbackListener(MainMenuScreen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public void touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    SoundManager.playSound("sure.ogg");
    this.screen.bannerGroup.getChildren().get(0).setColor(Color.GRAY);
    super.touchDown(event, x, y, pointer, button);
  }
  
  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    this.screen.bannerGroup.getChildren().get(0).setColor(Color.WHITE);
    super.touchUp(event, x, y, pointer, button);
  }
}
