/*
 * Title screen. onEnter loads the shared public atlas and the background atlas, sets the tutorial
 * step and music, and adds the background, touch hint and cover particles. It also runs a logo
 * sequence on the background image. A touch up switches to MainMenuScreen with a transition.
 * dispose clears the UI layer, unloads the background atlas and expects touchHint to have been
 * created by onEnter.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.a.shell.UnitGroup;
import com.sg.brironor.engine.transition.Transition;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.DebugFlags;

public final class SplashScreen
  extends GameScreen
{
  private TextureAtlas bgAtlas;
  private TextureAtlas uiAtlas;
  private UnitGroup logoHolder;
  private Image bgImage;
  private ParticleActor touchHint;
  
  @Override
  public void onEnter()
  {
    // Stored in MainMenuScreen's static field; dispose here does not unload public.pack.
    MainMenuScreen.publicAtlas = AssetManager.loadAtlas("ui/public.pack");
    this.bgAtlas = AssetManager.loadAtlas("ui/ultraman_bg.pack");
    // Sets the tutorial step from the rank index before copying it to RankUpScreen.index; the copy
    // reads the value just set.
    GameState.setTutorialStep(LeaderboardScreen.computeRankIndex());
    
    RankUpScreen.index = GameState.getTutorialStep();
    HintView.createHud();
    SoundManager.playMusic("bgm_menu.mp3");
    SoundManager.resumeMusic();
    // Debug path: silences and mutes everything and enables debug, after the menu music has
    // already been started.
    if (DebugFlags.skipIntro)
    {
      SoundManager.silenceAll();
      SoundManager.setSoundsMuted(true);
      GameState.setDebug(true);
    }
    this.bgImage = new Image(this.bgAtlas.findRegion("002"));
    LayerManager.addActor2(LayerType.ui, this.bgImage);
    
    this.logoHolder = new UnitGroup();
    
    this.logoHolder.setPosition(25.0F, 27.0F);
    this.logoHolder.setPaused(false);
    this.touchHint = StageManager.findParticle("ui_touchcontinue").spawnAt(240.0F, GameApp.adjustedHeight - 150);
    this.touchHint.setLooping(true);
    LayerManager.addActor2(LayerType.ui, this.touchHint);
    LayerManager.addActor2(LayerType.ui, this.logoHolder);
    HintView.showHud();
    ParticleActor coverEffect1 = StageManager.findParticle("ui_fengmian1").spawnAt(171.0F, 446.0F);
    
    ParticleActor coverEffect2 = StageManager.findParticle("ui_fengmian2").spawnAt(70.0F, 307.0F);
    
    coverEffect1.setLooping(true);
    coverEffect2.setLooping(true);
    ParticleData logoData = new ParticleData("game_logo/logo.p");
    ParticleData logoLoopData = new ParticleData("game_logo/logo0.p");
    // The looping logo is spawned at the same point as the intro logo and stays hidden until the
    // sequence reveals it.
    ParticleActor logoLoop = logoLoopData.spawnAt(GameApp.designWidth / 2, 110.0F);
    
    logoLoop.setVisible(false);
    // Spawns the intro logo at once, waits 4.2 seconds, then shows the looping logo.
    this.bgImage.addAction(Actions.sequence(new LogoShowAction(this, logoData), Actions.delay(4.2F), new ShowActorAction(this, logoLoop)));
  }
  
  @Override
  public void onTouchUp(int screenX, int screenY, int pointer, int button)
  {
    SoundManager.playSound("button.ogg");
    Transition transition = Transition.create();
    setScreen(new MainMenuScreen(), transition);
    super.onTouchUp(screenX, screenY, pointer, button);
  }
  
  @Override
  public boolean onTouchDown(int screenX, int screenY, int pointer)
  {
    // Returns true for every touch down.
    return true;
  }
  
  @Override
  public void onLoad() {}
  
  @Override
  public void dispose()
  {
    StageManager.findParticle("ui_touchcontinue").clear();
    LayerManager.clearLayer(LayerType.ui);
    AssetManager.unload("ui/ultraman_bg.pack");
    if (this.uiAtlas != null) {
      AssetManager.unload("ui/pay.pack");
    }
    // Frees the particle and drops the reference; a second dispose would hit a null touchHint.
    this.touchHint.free();
    this.touchHint = null;
    System.out.println("sprite:" + this.touchHint);
    GameApp.resetPending();
  }
}
