/*
 * One-shot action that spawns the logo particle centred horizontally at y 110. firstRun makes
 * later act calls do nothing, and returning true ends the action at once so an enclosing sequence
 * moves on.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.particle.ParticleData;

final class LogoShowAction
  extends Action
{
  final SplashScreen screen;
  private final ParticleData logo;
  boolean firstRun = true;
  
  LogoShowAction(SplashScreen screen, ParticleData logo)
  {
    this.screen = screen;
    this.logo = logo;
  }
  
  @Override
  public boolean act(float delta)
  {
    if (this.firstRun)
    {
      this.logo.spawnAt(GameApp.designWidth / 2, 110.0F);
      this.firstRun = false;
    }
    return true;
  }
}
