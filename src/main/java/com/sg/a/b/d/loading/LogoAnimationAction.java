/*
 * One-shot scene2d action: on its first act call it spawns the logo particle at x = designWidth /
 * 2, y = 110, and it finishes at once by returning true.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.particle.ParticleData;

final class LogoAnimationAction extends Action {
   boolean firstRun = true;
   private final ParticleData logoView;
   final MainMenuScreen screen;

   LogoAnimationAction(MainMenuScreen screen, ParticleData logoView) {
      this.screen = screen;
      this.logoView = logoView;
   }

   @Override
   public final boolean act(float delta) {
      // firstRun stops a second spawn if act is called again.
      if (this.firstRun) {
         this.logoView.spawnAt((float)(GameApp.designWidth / 2), 110.0F);
         this.firstRun = false;
      }

      return true;
   }
}
