/*
 * Action that turns on looping and shows a prepared particle actor, finishing on its first act
 * call. SplashScreen uses it to reveal the looping logo after the intro delay.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.engine.actor.particle.ParticleActor;

final class ShowActorAction
  extends Action
{
  final SplashScreen screen;
  private final ParticleActor image;
  
  ShowActorAction(SplashScreen screen, ParticleActor image)
  {
    this.screen = screen;
    this.image = image;
  }
  
  @Override
  public boolean act(float delta)
  {
    this.image.setLooping(true);
    this.image.setVisible(true);
    return true;
  }
}
