/*
 * Shows a statistics panel on the inherited GiftPanel layout: a StarBar with kills, current battle
 * score and experience, a rank button leading to the leaderboard, and looping particles over the
 * buttons. initAtlases copies the three values into fields that initUi passes to the bar, so it
 * has to run first. The bar starts faded out, fades in over one second in playEnterAnimation and
 * fades back out in onPrevious. show and hide set and clear GameApp.pendingId.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.GameState;
import com.sg.a.ui.Message;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.a.b.d.enhance.StarBar;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.GiftPanel;
import com.sg.ui.gift.ScreenStack;
import com.sg.ui.gift.ViewUtils;

public final class RankScreen
  extends GiftPanel
{
  private TextureAtlas rankAtlas;
  private StarBar rankView;
  private ParticleActor tongjiUpgrade;
  private ParticleActor tongjiContinue;
  private ParticleActor rankBoard;
  private IconButton rankButton;
  /**
   * Until initAtlases overwrites them, these fields hold 1651, 450 and 64540.
   */
  private int kills = 1667 - 16;
  private int score = 500 - 50;
  private int experience = 65536 - 996;
  /**
   * Static and -1 by default, so the tutorial branch in onEnter runs only after something sets it
   * to 7.
   */
  public static int stage = -1;
  
  @Override
  public void onEnter()
  {
    super.onEnter();
    this.tongjiUpgrade = StageManager.findParticle("ui_tongjiQianghua").spawnAt(0.0F, 0.0F);
    this.tongjiUpgrade.setLooping(true);
    this.tongjiContinue = StageManager.findParticle("ui_tongjiJixu").spawnAt(0.0F, 0.0F);
    this.tongjiContinue.setLooping(true);
    ParticleActor screenEffect = StageManager.findParticle("ui_tongjiPingmu").spawnAt(200.0F, 300.0F);
    // Centres the screen effect on the bar, and below, the board effect on the rank button.
    ActorLayout.placeAtCenterWithOffset(this.rankView, screenEffect, 0.0F, 0.0F);
    screenEffect.setLooping(true);
    this.rankBoard = StageManager.findParticle("ui_zhujiemianPaihang").spawnAt(0.0F, 0.0F);
    ActorLayout.placeAtCenterWithOffset(this.rankButton, this.rankBoard, 0.0F, 0.0F);
    this.rankBoard.setLooping(true);
    
    super.getTripBackground().addAction(new DelayedCheckAction(this));
    // Teaching popup shown once: it appears while stage 7's achievement is unset, and
    // setAchieved(stage) afterwards makes later entries skip it. Input under the back button is
    // disabled while it is up.
    if ((stage == 7) && (!GameState.isAchieved(stage)))
    {
      ParticleActor teachEffect = StageManager.findParticle("jiaoxue3").spawnAt(0.0F, 0.0F);
      teachEffect.setLooping(true);
      
      PopupDialog.disableUnder(getBackButton());
      new PopupDialog(new String[] { Message.teach2.getText() }, false).setCallback(new ResetConfirmCallback(this)).addButton(teachEffect, 77.0F, GameApp.designHeight - 39).addToLayer(LayerType.ui);
      
      GameState.setAchieved(stage);
    }
    getTuhaojinButton().remove();
    getShopEffect().remove();
    // Pops the top of ScreenStack each time this screen is entered.
    ScreenStack.getInstance().pop();
  }
  
  @Override
  public void onLoad()
  {
    super.onLoad();
    // Uses the particles created in onEnter, so onEnter must have run or these fields are null.
    ActorLayout.placeAtCenterWithOffset(super.getBackButton(), this.tongjiUpgrade, 0.0F, 0.0F);
    ActorLayout.placeAtCenterWithOffset(super.getOkButton(), this.tongjiContinue, 0.0F, 0.0F);
  }
  
  @Override
  public void onPrevious(GameScreen screen)
  {
    super.onPrevious(screen);
    // Fades the bar to transparent over one second.
    this.rankView.addAction(Actions.alpha(0.0F, 1.0F));
  }
  
  @Override
  public void dispose()
  {
    AtlasDisposer.disposeAll();
    super.dispose();
  }
  
  @Override
  public void hide()
  {
    // Clears the id that show sets to 8.
    GameApp.pendingId = -1;
    super.hide();
  }
  
  @Override
  public void initAtlases()
  {
    super.initAtlases();
    // Starts and resumes the menu music only when nothing, or some other track, is playing, so a
    // menu track already running is not restarted.
    if ((SoundManager.getCurrentMusicName() == null) || (!"bgm_menu.mp3".equals(SoundManager.getCurrentMusicName())))
    {
      SoundManager.playMusic("bgm_menu.mp3");
      SoundManager.resumeMusic();
    }
    this.kills = GameState.getKills();
    // The score comes from the static BattleController.currentScore rather than from GameState.
    this.score = BattleController.currentScore;
    this.experience = GameState.getExperience();
  }
  
  @Override
  public void initSkyAndPlanetAtlases()
  {
    super.initSkyAndPlanetAtlases();
    this.rankAtlas = AssetManager.loadAtlas("ui/ui_rank_count.pack");
    AtlasDisposer.addToDisposeQueue("ui/ui_rank_count.pack");
  }
  
  @Override
  public void initUi()
  {
    super.initUi();
    super.addTitle(this.rankAtlas.findRegion("002"));
    super.getShopTitle().remove();
    // Greys the inherited pieces to RGB 0.3.
    super.getFootTitle().setColor(new Color(0.3F, 0.3F, 0.3F, 1.0F));
    super.getShopPrice().setColor(0.3F, 0.3F, 0.3F, 1.0F);
    super.getTripBackground().setColor(0.3F, 0.3F, 0.3F, 1.0F);
    super.getBannerBackground().setColor(0.3F, 0.3F, 0.3F, 1.0F);
    super.getPlanetTop().setColor(0.3F, 0.3F, 0.3F, 1.0F);
    super.getPlanetLeft().setColor(0.3F, 0.3F, 0.3F, 1.0F);
    super.getPlanetRight().setColor(0.3F, 0.3F, 0.3F, 1.0F);
    super.getBannerPanel().setColor(0.3F, 0.3F, 0.3F, 1.0F);
    this.rankView = new StarBar(new Image(this.rankAtlas.findRegion("006")), this.rankAtlas.findRegion("005")).placeAt(GameApp.designWidth / 2, GameApp.designHeight / 2).setLevel1(this.kills).setLevel2(this.score).setLevel3(this.experience).debugPrint();
    
    // Starts invisible; playEnterAnimation fades it in.
    ViewUtils.fadeOut(this.rankView);
    
    LayerManager.addActor2(LayerType.ui, this.rankView);
  }
  
  @Override
  public void initButtons()
  {
    super.initButtons();
    super.initGiftButtons(this.rankAtlas.findRegion("003"), this.rankAtlas.findRegion("007"), this.rankAtlas.findRegion("004"), this.rankAtlas.findRegion("008"));
    
    this.rankButton = new IconButton(this.rankAtlas.findRegion("010")).setState(0).setClickHandler(new RankClickListener(this)).placeAtOrigin();
    
    ActorLayout.centerOnScreen(this.rankButton);
    // Centred on screen, then offset by (0, 200).
    ViewUtils.shiftPosition(this.rankButton, 0.0F, 200.0F);
    LayerManager.addActor2(LayerType.ui, this.rankButton);
  }
  
  @Override
  public void onInit()
  {
    super.onInit();
    super.setListeners(new StrengthenListener(this), new ContinueListener(this));
  }
  
  @Override
  public void playEnterAnimation()
  {
    this.rankView.addAction(Actions.alpha(1.0F, 1.0F));
    super.playEnterAnimation();
  }
  
  @Override
  public void show()
  {
    GameApp.pendingId = 8;
    super.show();
  }
}
