package com.sg.a.b.d.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.RewardManager;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.ui.gift.ActionFactory;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.BaseScreen;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.GiftType;
import com.sg.ui.gift.LoginStreak;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.b.d.popup.about.AboutPanel;
import com.sg.a.b.d.popup.about.BroadcastPanel;
import com.sg.a.b.d.popup.about.LandRewardGroup;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;

/**
 * Main menu screen. onEnter builds every actor and queues its enter animations. onLoad then places
 * the particle effects against those actors, so it relies on fields set in onEnter. The static
 * instance is set on enter and cleared in dispose.
 */
public final class MainMenuScreen extends BaseScreen {
   Group bannerGroup;
   private BroadcastPanel introDialog;
   private Image rankIcon;
   Group rankGroup;
   private BadgeActor rankNumber;
   IconButton playButton;
   ParticleActor giftButton;
   private IconButton shopLinkButton;
   private ParticleActor shopButtonAnim;
   private ParticleActor shopLabelAnim;
   private TextureAtlas mainAtlas;
   private TextureAtlas bgAtlas;
   public static TextureAtlas publicAtlas;
   private Image backgroundImage;
   private Image logoImage;
   private IconButton settingsButton;
   private IconButton rankButton;
   private IconButton shopButton;
   private IconButton rewardButton;
   private IconButton soundButton;
   IconButton musicButton;
   IconButton startButton;
   private IconButton continueButton;
   private IconButton exitButton;
   /**
    * Shared dimming layer shown behind popups. It is created in onEnter, so setOverlayVisible
    * before that throws NullPointerException.
    */
   private static Actor overlay;
   public static MainMenuScreen instance;
   LandRewardGroup selectDialog;
   AboutPanel loadingOverlay;
   public static boolean showEntryPopup = true;
   public static String version = "1.1";
   private ParticleActor rankAnim;
   private int popupType;
   private ParticleActor startAnim;
   private Image newbieHintLeft;
   private Image newbieHintRight;
   private ParticleActor bestRankAnim;
   private int topOffset = 0;

   public MainMenuScreen() {
   }

   /**
    * Call only after onEnter has created the overlay.
    */
   public static void setOverlayVisible(boolean visible) {
      if (visible) {
         overlay.setVisible(true);
      } else {
         overlay.setVisible(false);
      }
   }

   /**
    * While RewardManager.claimed[0] is false, this shows an unlock dialog and
    * StartGameListener continues from its callback. Otherwise it sets play mode 1 and
    * switches straight to BossSelectScreen.
    */
   static void openAdvancedFunction(MainMenuScreen screen) {
      if (!RewardManager.claimed[0]) {
         (new GiftPanel(screen)).setType(GiftType.OPEN_ADVANCED_FUNCTION).setAutoClose(true).build().showAt(LayerType.top)
               .onFinish(new StartGameListener(screen));
      } else {
         BattleController.setMode((byte)1);
         screen.setScreen(new BossSelectScreen());
      }
   }

   /**
    * Dims the screen and shows an AboutPanel on the top layer, kept in loadingOverlay.
    */
   static void showAboutPanel(MainMenuScreen screen) {
      setOverlayVisible(true);
      screen.loadingOverlay = new AboutPanel();
      LayerManager.addActor2(LayerType.top, screen.loadingOverlay);
      // Pivot at the design-space center, using integer division: a width of 481 gives x 240.
      screen.loadingOverlay.setOrigin((float)(GameApp.designWidth / 2), (float)(GameApp.designHeight / 2));
   }

   static void runDelayedSequence(MainMenuScreen screen) {
      // The actions run on the ui layer group, so they tick with that group: QueueFirstRewardAction, a 2
      // second wait, then QueueSecondRewardAction.
      LayerType.ui.getGroup().addAction(Actions.sequence(new QueueFirstRewardAction(screen), Actions.delay(2.0F), new QueueSecondRewardAction(screen)));
   }

   /**
    * With DebugFlags.directStart set, the dialog is skipped and the game starts at once.
    */
   public static void onStartPressed() {
      if (DebugFlags.directStart) {
         GameApp.screen2.onStart();
      } else {
         HintView.showDialog(0);
      }
   }

   /**
    * Each grant method adds fixed amounts to the saved counters and then shows a toast. No cap is
    * applied in these methods.
    */
   static void grantLargePack() {
      GameState.setBombs(GameState.getBombs() + 15);
      GameState.setCombo(GameState.getCombo() + 15);
      GameState.addCoins(150000);
      GameState.setLife(GameState.getLife() + 3);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x15W,\u5fc5\u6740x15,\u62a4\u76fex15,\u751f\u547dx3");
   }

   static void grantMediumPack() {
      GameState.setLife(GameState.getLife() + 1);
      GameState.setBombs(GameState.getBombs() + 10);
      GameState.setCombo(GameState.getCombo() + 10);
      GameState.addCoins(50000);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x5W,\u5fc5\u6740x10,\u62a4\u76fex10,\u751f\u547dx1");
   }

   static void grantShieldPack() {
      GameState.setCombo(GameState.getCombo() + 1);
      GameState.addCoins(2888);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x2888,\u62a4\u76fex1");
   }

   static void grantSmallPack() {
      GameState.setBombs(GameState.getBombs() + 1);
      GameState.setCombo(GameState.getCombo() + 2);
      GameState.addCoins(8888);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x8888,\u5fc5\u6740x1,\u62a4\u76fex2");
   }

   /**
    * Largest pack: 999999 gems and 99 of each other counter.
    */
   static void grantMaxPack() {
      GameState.addCoins(999999);
      GameState.setBombs(GameState.getBombs() + 99);
      GameState.setLife(GameState.getLife() + 99);
      GameState.setCombo(GameState.getCombo() + 99);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x999999,\u5fc5\u6740x99,\u62a4\u76fex99,\u751f\u547dx99");
   }

   /**
    * LogoAnimationAction spawns the logo particle as soon as the sequence starts. The lens flare
    * is built hidden and handed to ShowLensFlareAction after 4.2 s. The sequence runs on rankButton,
    * so it only advances while that button is on stage.
    */
   void playLogoAnimation() {
      ParticleData logoParticle = new ParticleData("game_logo/logo.p");
      ParticleActor lensFlare = new ParticleData("game_logo/logo0.p").spawnAt((float)(GameApp.designWidth / 2), 110.0F);
      lensFlare.setVisible(false);
      this.rankButton.addAction(Actions.sequence(new LogoAnimationAction(this, logoParticle), Actions.delay(4.2F), new ShowLensFlareAction(this, lensFlare)));
   }

   /**
    * Same pattern as showAboutPanel, but with a BroadcastPanel stored in introDialog.
    */
   void showIntroDialog() {
      setOverlayVisible(true);
      this.introDialog = new BroadcastPanel();
      LayerManager.addActor2(LayerType.top, this.introDialog);
      this.introDialog.setOrigin((float)(GameApp.designWidth / 2), (float)(GameApp.designHeight / 2));
   }

   @Override
   public void onEnter() {
      super.onEnter();
      instance = this;
      // Screens up to 800 tall get -25 spacing between the stacked side buttons; taller screens
      // get -10.
      if (GameApp.designHeight <= 800) {
         this.topOffset = -25;
      } else {
         this.topOffset = -10;
      }

      // Atlases must load before any findRegion below. Only the mainmenu and bg atlases are queued
      // for dispose(). The public atlas stays in the static publicAtlas.
      this.mainAtlas = AssetManager.loadAtlas("ui/mainmenu.pack");
      this.bgAtlas = AssetManager.loadAtlas("ui/ultraman_bg.pack");
      publicAtlas = AssetManager.loadAtlas("ui/public.pack");
      AtlasDisposer.addToDisposeQueue("ui/mainmenu.pack");
      AtlasDisposer.addToDisposeQueue("ui/ultraman_bg.pack");
      if (SoundManager.getCurrentMusicName() == null || !"bgm_menu.mp3".equals(SoundManager.getCurrentMusicName())) {
         SoundManager.playMusic("bgm_menu.mp3");
         SoundManager.resumeMusic();
      }

      this.backgroundImage = new Image(this.bgAtlas.findRegion("002"));
      this.backgroundImage.setColor(new Color(0.2F, 0.2F, 0.6F, 0.5F));
      LayerManager.addActor2(LayerType.bottom, this.backgroundImage);
      this.logoImage = new Image(this.mainAtlas.findRegion("009"));
      ActorLayout.alignTop(this.logoImage);
      this.logoImage.setScale(2.0F);
      this.logoImage.setOrigin(this.logoImage.getWidth() / 2.0F, this.logoImage.getHeight() / 2.0F);
      // The logo starts at double scale with a centered origin. After 0.4 s it spends 0.5 s moving
      // to 40 above its top-aligned spot while shrinking to scale 1.
      this.logoImage.addAction(Actions.sequence(Actions.delay(0.4F), Actions.parallel(Actions.moveTo(0.0F, ActorLayout.topLeftPosition(this.logoImage).y + 40.0F, 0.5F), Actions.scaleTo(1.0F, 1.0F, 0.5F))));
      LayerManager.addActor2(LayerType.bottom, this.logoImage);
      Actor versionLabel = HintView.createLabel("Ver:" + version, Color.ORANGE, 0.6F);
      ActorLayout.alignRight(versionLabel, 10.0F);
      versionLabel.setY(8.0F);
      LayerManager.addActor2(LayerType.ui, versionLabel);
      // Built faded out and added only while claimed[16] is false. It is still created so the gift
      // particle below has an anchor.
      this.playButton = (new IconButton(publicAtlas.findRegion("11"))).placeAt(370.0F, 520.0F).setCallback(new NewbieGiftClickListener(this));
      ViewUtils.fadeOut(this.playButton);
      if (!RewardManager.claimed[16]) {
         LayerManager.addActor2(LayerType.ui, this.playButton);
      }

      this.settingsButton = (new IconButton(this.mainAtlas.findRegion("013"))).placeAtOrigin().setCallback(new ExitButtonListener(this));
      LayerManager.addActor2(LayerType.ui, this.settingsButton);
      this.rankButton = (new IconButton(this.mainAtlas.findRegion("001"))).placeAtOrigin().setCallback(new PlayClickListener(this));
      // Side buttons stay hidden until their enter sequences run Actions.visible(true).
      this.rankButton.setVisible(false);
      LayerManager.addActor2(LayerType.ui, this.rankButton);
      this.shopButton = (new IconButton(this.mainAtlas.findRegion("002"))).placeAtOrigin().setCallback(new BossModeClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.shopButton);
      this.shopButton.setVisible(false);
      this.rewardButton = (new IconButton(this.mainAtlas.findRegion("003"))).placeAtOrigin().setCallback(new StrengthClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.rewardButton);
      this.rewardButton.setVisible(false);
      this.bannerGroup = new Group();
      this.bannerGroup.addActor(new Image(this.mainAtlas.findRegion("010")));
      // A Group has no size of its own. Bounds come from the first child image, so layout helpers
      // and input hits see the banner's size.
      this.bannerGroup.setBounds(0.0F, 0.0F, this.bannerGroup.getChildren().get(0).getWidth(), this.bannerGroup.getChildren().get(0).getHeight());
      LayerManager.addActor2(LayerType.ui, this.bannerGroup);
      this.bannerGroup.setVisible(false);
      this.bannerGroup.addListener(new PressFeedbackListener(this));
      this.bannerGroup.addListener(new LeaderboardClickListener(this));
      this.shopLinkButton = (new IconButton(this.mainAtlas.findRegion("015"))).placeAtOrigin().setCallback(new ShopClickListener(this));
      this.shopLinkButton.setVisible(false);
      LayerManager.addActor2(LayerType.ui, this.shopLinkButton);
      this.soundButton = (new IconButton(this.mainAtlas.findRegion("004"))).placeAtOrigin().setCallback(new LevelCodeClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.soundButton);
      this.musicButton = (new IconButton(this.mainAtlas.findRegion("005"))).setState(2).setPressedRegion(this.mainAtlas.findRegion("005-2")).setSelected(!GameState.isDebug()).placeAtOrigin().setCallback(new SoundToggleClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.musicButton);
      this.startButton = (new IconButton(this.mainAtlas.findRegion("006"))).placeAtOrigin().setCallback(new AchievementClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.startButton);
      this.continueButton = (new IconButton(this.mainAtlas.findRegion("007"))).placeAtOrigin().setCallback(new HelpClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.continueButton);
      this.exitButton = (new IconButton(this.mainAtlas.findRegion("008"))).placeAtOrigin().setCallback(new AnnouncementClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.exitButton);
      // rankButton is fixed at y 210, and each later side button is stacked above the previous
      // one. The bottom row is placed relative to startButton, so startButton must be centered
      // first.
      this.settingsButton.setX(10.0F);
      this.settingsButton.setY(10.0F);
      this.rankButton.setY(210.0F);
      ActorLayout.placeAbove(this.rankButton, this.shopButton, (float)this.topOffset);
      ActorLayout.placeAbove(this.shopButton, this.rewardButton, (float)this.topOffset);
      ActorLayout.placeAbove(this.rewardButton, this.bannerGroup, (float)this.topOffset);
      ActorLayout.placeAbove(this.bannerGroup, this.shopLinkButton, (float)this.topOffset);
      // Centered horizontally, 160 below the top of the design height.
      ActorLayout.centerAt(this.startButton, GameApp.designWidth / 2, GameApp.designHeight - 160);
      ActorLayout.placeLeftEdgeOf(this.startButton, this.musicButton, -8.0F);
      this.musicButton.setY(this.startButton.getY() + 5.0F);
      ActorLayout.placeLeftEdgeOf(this.musicButton, this.soundButton, -17.0F);
      this.soundButton.setY(this.musicButton.getY() + 35.0F);
      ActorLayout.placeRightOf(this.startButton, this.continueButton, -2.0F);
      this.continueButton.setY(this.startButton.getY() + 5.0F);
      ActorLayout.placeRightOf(this.continueButton, this.exitButton, -15.0F);
      this.exitButton.setY(this.musicButton.getY() + 35.0F);
      // Bottom-row buttons start at half scale and fully transparent, pivoting at their horizontal
      // center. createFadeSlide then brings each one in with its own horizontal offset.
      this.startButton.setScale(0.5F);
      this.startButton.setOrigin(this.startButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.startButton).y);
      this.startButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.musicButton.setScale(0.5F);
      this.musicButton.setOrigin(this.musicButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.musicButton).y);
      this.musicButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.soundButton.setScale(0.5F);
      this.soundButton.setOrigin(this.soundButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.soundButton).y);
      this.soundButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.continueButton.setScale(0.5F);
      this.continueButton.setOrigin(this.continueButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.continueButton).y);
      this.continueButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.exitButton.setScale(0.5F);
      this.exitButton.setOrigin(this.exitButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.exitButton).y);
      this.exitButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      // The reset button appears only with DebugFlags.showResetButton set, placed 10 below
      // soundButton.
      if (DebugFlags.showResetButton) {
         IconButton resetButton = (new IconButton(this.mainAtlas.findRegion("100"))).placeAtOrigin().setCallback(new ResetClickListener(this));
         LayerManager.addActor2(LayerType.ui, resetButton);
         ActorLayout.alignLeftWithOffset(this.soundButton, resetButton, 10.0F);
         ActorLayout.placeBelowBottom(this.soundButton, resetButton, 10.0F);
      }

      this.playButton.addAction(Actions.alpha(1.0F, 0.5F));
      this.rankButton.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createEnterAction(this.rankButton)));
      this.shopButton.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createDelayedEnter(this.shopButton, 0.4F)));
      this.rewardButton.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createEnterAction(this.rewardButton)));
      this.bannerGroup.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createDelayedEnter(this.bannerGroup, 0.5F)));
      this.shopLinkButton.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createEnterAction(this.shopLinkButton)));
      this.soundButton.addAction(ActionFactory.createFadeSlide(-20.0F));
      this.musicButton.addAction(ActionFactory.createFadeSlide(-5.0F));
      this.exitButton.addAction(ActionFactory.createFadeSlide(20.0F));
      this.continueButton.addAction(ActionFactory.createFadeSlide(5.0F));
      this.startButton.addAction(ActionFactory.createFadeSlide(0.0F));
      overlay = ViewUtils.createOverlay(0.8F);
      LayerManager.addActor2(LayerType.top, overlay);
      overlay.setVisible(false);
      // The login-streak branch sets popupType, which decides below whether the logo animation
      // plays. The intro branch leaves popupType at 0, so the logo always plays there.
      if (showEntryPopup) {
         this.showIntroDialog();
      } else {
         this.showLandReward();
      }

      // Particle effects are created at the origin and moved into place in onLoad.
      this.bestRankAnim = StageManager.findParticle("ui_zhujiemianzuixia").spawnAt(0.0F, 0.0F);
      this.bestRankAnim.setLooping(true);
      this.rankAnim = StageManager.findParticle("ui_zhujiemianPaihang").spawnAt(0.0F, 0.0F);
      this.rankAnim.setLooping(true);
      this.startAnim = StageManager.findParticle("ui_zhujiemianKaishi").spawnAt(0.0F, 0.0F);
      this.startAnim.setLooping(true);
      this.shopLabelAnim = StageManager.findParticle("shangcheng93").spawnAt(0.0F, 0.0F);
      this.shopButtonAnim = StageManager.findParticle("shangcheng92AnNiu").spawnAt(0.0F, 0.0F);
      // giftButton stays null when claimed[16] is true; later code checks for that.
      if (!RewardManager.claimed[16]) {
         this.giftButton = StageManager.findParticle("xinsholibaoLL").spawnAt(0.0F, 0.0F);
         ActorLayout.placeAtCenterWithOffset(this.playButton, this.giftButton, 0.0F, 8.0F);
      }

      if (this.popupType == 0) {
         this.playLogoAnimation();
      }

      // Newbie hints exist only on stage 1 in save slot 0. Otherwise they stay null, which onLoad
      // checks.
      if (GameState.getStage() == 1 && GameState.getSaveSlot() == 0) {
         this.newbieHintLeft = new Image(this.mainAtlas.findRegion("014"));
         this.newbieHintRight = new Image(this.mainAtlas.findRegion("014"));
         LayerManager.addActor2(LayerType.ui, this.newbieHintLeft);
         LayerManager.addActor2(LayerType.ui, this.newbieHintRight);
      }

      // With no pending achievements the badge group is never built and rankGroup stays null. When
      // built, it appears after 0.6 s, fades in over 0.5 s, then pulses between 1.1 and 0.9 scale
      // forever.
      int pendingCount = Achievement.countPending();
      if (pendingCount != 0) {
         this.rankGroup = new Group();
         this.rankIcon = new Image(this.mainAtlas.findRegion("1"));
         this.rankNumber = new BadgeActor(this.mainAtlas.findRegion("2"), pendingCount, 0);
         this.rankGroup.addActor(this.rankIcon);
         this.rankGroup.addActor(this.rankNumber);
         ActorLayout.placeCenteredOn(this.rankNumber, this.rankIcon);
         this.rankGroup.setBounds(0.0F, 0.0F, this.rankIcon.getWidth(), this.rankIcon.getHeight());
         LayerManager.addActor2(LayerType.ui, this.rankGroup);
         this.rankGroup.setVisible(false);
         this.rankGroup.setOrigin(this.rankGroup.getWidth() / 2.0F, this.rankGroup.getHeight() / 2.0F);
         ViewUtils.fadeOut(this.rankGroup);
         this.rankGroup.addAction(Actions.sequence(Actions.delay(0.6F), Actions.visible(true), new PlaceBadgeAction(this), Actions.alpha(1.0F, 0.5F), Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 1.0F), Actions.scaleTo(0.9F, 0.9F, 1.0F)))));
      }

      GameApp.screen2.onFinish();
      // With gifts disabled, both gift actors are hidden even if they were added above.
      if (!DebugFlags.giftEnabled) {
         if (this.playButton != null) {
            this.playButton.setVisible(false);
         }

         if (this.giftButton != null) {
            this.giftButton.setVisible(false);
         }
      }
   }

   @Override
   public void onLoad() {
      // Runs after onEnter, so every actor and particle used here already exists.
      ActorLayout.placeAtCenterWithOffset(this.logoImage, this.bestRankAnim, 0.0F, 0.0F);
      ActorLayout.placeAtCenterWithOffset(this.bannerGroup, this.rankAnim, 5.0F, -10.0F);
      ActorLayout.placeAtCenterWithOffset(this.rankButton, this.startAnim, 0.0F, 8.0F);
      ActorLayout.placeAtCenterWithOffset(this.shopLinkButton, this.shopButtonAnim, 0.0F, 0.0F);
      ActorLayout.placeAtCenterWithOffset(this.shopLinkButton, this.shopLabelAnim, -70.0F, -10.0F);
      if (this.newbieHintLeft != null) {
         ActorLayout.alignBottomWithOffset(this.shopButton, this.newbieHintLeft, -10.0F);
         ActorLayout.alignLeftWithOffset(this.shopButton, this.newbieHintLeft, 10.0F);
      }

      if (this.newbieHintRight != null) {
         ActorLayout.alignBottomWithOffset(this.rewardButton, this.newbieHintRight, -10.0F);
         ActorLayout.alignLeftWithOffset(this.rewardButton, this.newbieHintRight, 10.0F);
      }

      // A gift claimed while the menu is open hides the gift actors on the next load.
      if (RewardManager.claimed[16]) {
         if (this.playButton != null) {
            this.playButton.setVisible(false);
         }

         if (this.giftButton != null) {
            this.giftButton.setVisible(false);
         }
      }

   }

   @Override
   public void dispose() {
      // Releases the queued atlases; publicAtlas is not among them.
      AtlasDisposer.disposeAll();
      instance = null;
   }

   @Override
   public void hide() {
      // pendingId is -1 while hidden and 1 while shown, set before the super call.
      GameApp.pendingId = -1;
      super.hide();
   }

   void promptLevelInput() {
      // The text input opens with "1" as its default; AmountInputListener receives the result.
      Gdx.input.getTextInput(new AmountInputListener(this), "关卡:", "1");
   }

   void promptActivationCode() {
      Gdx.input.getTextInput(new ActivationCodeListener(this), "请输入激活码", "");
   }

   public void showLandReward() {
      // A popupType of 0 means no reward popup and no overlay. The dialog grows from 0.2 to full
      // scale over 0.3 s around the design center.
      this.popupType = LoginStreak.updateLoginStreak();
      if (this.popupType != 0) {
         setOverlayVisible(true);
         this.selectDialog = new LandRewardGroup();
         LayerManager.addActor2(LayerType.top, this.selectDialog);
         this.selectDialog.setCallback(new LandGiftClickListener(this));
         this.selectDialog.selectSlot(this.popupType);
         this.selectDialog.setOrigin((float)(GameApp.designWidth / 2), (float)(GameApp.designHeight / 2));
         this.selectDialog.addAction(Actions.sequence(Actions.scaleTo(0.2F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.3F)));
      }

   }

   @Override
   public void show() {
      GameApp.pendingId = 1;
      super.show();
   }
}
