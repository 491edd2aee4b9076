/*
 * Builds and animates the main menu. onEnter loads atlases, starts menu music, creates the
 * background, logo, buttons, particles and optional achievement badge, and attaches to each button
 * a listener class from this package that calls back into this screen's package-private fields and
 * methods. onLoad then centers particles and hints on actors that onEnter created, so it depends
 * on onEnter having run. A static overlay dims the screen under every popup, and static instance
 * and publicAtlas give other code the live screen and the shared atlas. The static grant*Pack
 * helpers add fixed item amounts to GameState and show a message.
 */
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

public final class MainMenuScreen extends BaseScreen {
   /**
    * Clickable leaderboard banner; PressFeedbackListener and LeaderboardClickListener are both
    * attached to it.
    */
   Group bannerGroup;
   private BroadcastPanel introDialog;
   private Image achievementIcon;
   /**
    * Null unless Achievement.countPending() was nonzero when the screen was entered.
    */
   Group achievementBadge;
   private BadgeActor pendingNumber;
   IconButton newbieGiftButton;
   /**
    * Null when RewardManager.claimed[16] was true on entry, so every use checks for null first.
    */
   ParticleActor newbieGiftEffect;
   private IconButton shopLinkButton;
   private ParticleActor shopButtonAnim;
   private ParticleActor shopLabelAnim;
   private TextureAtlas mainAtlas;
   private TextureAtlas bgAtlas;
   /**
    * Reloaded on each onEnter; unlike mainAtlas and bgAtlas, its path is not added to the
    * AtlasDisposer queue.
    */
   public static TextureAtlas publicAtlas;
   private Image backgroundImage;
   private Image logoImage;
   private IconButton exitButton;
   private IconButton playButton;
   private IconButton bossModeButton;
   private IconButton strengthButton;
   private IconButton codeButton;
   IconButton musicButton;
   IconButton achievementButton;
   private IconButton helpButton;
   private IconButton announcementButton;
   /**
    * Dim layer shared by the intro, about and reward popups; setOverlayVisible needs onEnter to
    * have created it first.
    */
   private static Actor overlay;
   /**
    * Set at the start of onEnter and cleared in dispose, so static callers see null once the
    * screen is disposed.
    */
   public static MainMenuScreen instance;
   LandRewardGroup selectDialog;
   AboutPanel aboutPanel;
   /**
    * Decides which popup onEnter opens: true gives the intro dialog, false gives the login-streak
    * reward.
    */
   public static boolean showEntryPopup = true;
   public static String version = "1.1";
   private ParticleActor rankAnim;
   /**
    * Result of LoginStreak.updateLoginStreak(); 0 means no reward dialog was opened. It is written
    * only by showLandReward, so on the intro-dialog path it keeps its default of 0 and the logo
    * animation plays.
    */
   private int popupType;
   private ParticleActor startAnim;
   private Image newbieHintLeft;
   private Image newbieHintRight;
   private ParticleActor bestRankAnim;
   /**
    * Vertical gap passed to ActorLayout.placeAbove when stacking the main column; onEnter picks it
    * from the design height.
    */
   private int topOffset = 0;

   public MainMenuScreen() {
   }

   /**
    * Shows or hides the shared overlay that sits behind popups.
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
    * Dims the screen and shows an AboutPanel on the top layer, kept in aboutPanel.
    */
   static void showAboutPanel(MainMenuScreen screen) {
      setOverlayVisible(true);
      screen.aboutPanel = new AboutPanel();
      LayerManager.addActor2(LayerType.top, screen.aboutPanel);
      screen.aboutPanel.setOrigin((float)(GameApp.designWidth / 2), (float)(GameApp.designHeight / 2));
   }

   /**
    * Returns immediately; the reward actions only start once the ui layer group is acted.
    */
   static void runDelayedSequence(MainMenuScreen screen) {
      // The actions run on the ui layer group, so they tick with that group: QueueFirstRewardAction, a 2
      // second wait, then QueueSecondRewardAction.
      LayerType.ui.getGroup().addAction(Actions.sequence(new QueueFirstRewardAction(screen), Actions.delay(2.0F), new QueueSecondRewardAction(screen)));
   }

   /**
    * With DebugFlags.directStart set, play goes straight to GameApp.screen2.onStart(); otherwise
    * HintView dialog 0 is shown.
    */
   public static void onStartPressed() {
      if (DebugFlags.directStart) {
         GameApp.screen2.onStart();
      } else {
         HintView.showDialog(0);
      }
   }

   /**
    * Adds 15 bombs, 15 combo, 150000 coins and 3 lives. The message is a fixed literal that is not
    * built from these numbers, so any change to the amounts needs the text changed to match.
    */
   static void grantLargePack() {
      GameState.setBombs(GameState.getBombs() + 15);
      GameState.setCombo(GameState.getCombo() + 15);
      GameState.addCoins(150000);
      GameState.setLife(GameState.getLife() + 3);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x15W,\u5fc5\u6740x15,\u62a4\u76fex15,\u751f\u547dx3");
   }

   /**
    * Adds 1 life, 10 bombs, 10 combo and 50000 coins; the message is a fixed literal, like the
    * other packs.
    */
   static void grantMediumPack() {
      GameState.setLife(GameState.getLife() + 1);
      GameState.setBombs(GameState.getBombs() + 10);
      GameState.setCombo(GameState.getCombo() + 10);
      GameState.addCoins(50000);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x5W,\u5fc5\u6740x10,\u62a4\u76fex10,\u751f\u547dx1");
   }

   /**
    * Adds 1 combo and 2888 coins only, with no bombs or lives.
    */
   static void grantShieldPack() {
      GameState.setCombo(GameState.getCombo() + 1);
      GameState.addCoins(2888);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x2888,\u62a4\u76fex1");
   }

   /**
    * Adds 1 bomb, 2 combo and 8888 coins.
    */
   static void grantSmallPack() {
      GameState.setBombs(GameState.getBombs() + 1);
      GameState.setCombo(GameState.getCombo() + 2);
      GameState.addCoins(8888);
      HintView.showMessage("\u83b7\u5f97\u5b9d\u77f3x8888,\u5fc5\u6740x1,\u62a4\u76fex2");
   }

   /**
    * Adds 999999 coins and 99 each of bombs, lives and combo.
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
    * is built hidden and handed to ShowLensFlareAction after 4.2 s. The sequence runs on playButton,
    * so it only advances while that button is on stage.
    */
   void playLogoAnimation() {
      ParticleData logoParticle = new ParticleData("game_logo/logo.p");
      // The flare is spawned right away at the same point as the logo particle (for example x 240
      // when designWidth is 480, y 110) and hidden, so only its visibility changes later.
      ParticleActor lensFlare = new ParticleData("game_logo/logo0.p").spawnAt((float)(GameApp.designWidth / 2), 110.0F);
      lensFlare.setVisible(false);
      this.playButton.addAction(Actions.sequence(new LogoAnimationAction(this, logoParticle), Actions.delay(4.2F), new ShowLensFlareAction(this, lensFlare)));
   }

   /**
    * Same pattern as showAboutPanel, but it builds a BroadcastPanel and keeps it in introDialog.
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
      // Assigned first, so anything that reads MainMenuScreen.instance while the menu is being
      // built already gets this screen.
      instance = this;
      // For example, a design height of 800 gives -25 and 854 gives -10, so shorter screens pack
      // the main column tighter.
      if (GameApp.designHeight <= 800) {
         this.topOffset = -25;
      } else {
         this.topOffset = -10;
      }

      this.mainAtlas = AssetManager.loadAtlas("ui/mainmenu.pack");
      this.bgAtlas = AssetManager.loadAtlas("ui/ultraman_bg.pack");
      publicAtlas = AssetManager.loadAtlas("ui/public.pack");
      // Only these two atlases are queued, so dispose's AtlasDisposer.disposeAll() covers them but
      // not publicAtlas.
      AtlasDisposer.addToDisposeQueue("ui/mainmenu.pack");
      AtlasDisposer.addToDisposeQueue("ui/ultraman_bg.pack");
      // The track is restarted only when nothing, or a different track, is playing, so coming back
      // to the menu does not restart the menu music.
      if (SoundManager.getCurrentMusicName() == null || !"bgm_menu.mp3".equals(SoundManager.getCurrentMusicName())) {
         SoundManager.playMusic("bgm_menu.mp3");
         SoundManager.resumeMusic();
      }

      this.backgroundImage = new Image(this.bgAtlas.findRegion("002"));
      // The tint of 0.2, 0.2, 0.6 with alpha 0.5 darkens the background image and shifts it toward
      // blue.
      this.backgroundImage.setColor(new Color(0.2F, 0.2F, 0.6F, 0.5F));
      LayerManager.addActor2(LayerType.bottom, this.backgroundImage);
      this.logoImage = new Image(this.mainAtlas.findRegion("009"));
      ActorLayout.alignTop(this.logoImage);
      this.logoImage.setScale(2.0F);
      // The origin is set at the logo's center so the scale animation shrinks it around its
      // middle.
      this.logoImage.setOrigin(this.logoImage.getWidth() / 2.0F, this.logoImage.getHeight() / 2.0F);
      // After 0.4 s the logo moves to x 0 and to ActorLayout.topLeftPosition's y plus 40, while it
      // scales from 2 to 1 over the same 0.5 s.
      this.logoImage.addAction(Actions.sequence(Actions.delay(0.4F), Actions.parallel(Actions.moveTo(0.0F, ActorLayout.topLeftPosition(this.logoImage).y + 40.0F, 0.5F), Actions.scaleTo(1.0F, 1.0F, 0.5F))));
      LayerManager.addActor2(LayerType.bottom, this.logoImage);
      Actor versionLabel = HintView.createLabel("Ver:" + version, Color.ORANGE, 0.6F);
      ActorLayout.alignRight(versionLabel, 10.0F);
      versionLabel.setY(8.0F);
      LayerManager.addActor2(LayerType.ui, versionLabel);
      // The gift button is always created and positioned, but it is put on the stage only while
      // claimed[16] is false.
      this.newbieGiftButton = (new IconButton(publicAtlas.findRegion("11"))).placeAt(370.0F, 520.0F).setCallback(new NewbieGiftClickListener(this));
      // It starts faded so that the alpha action added later can fade it in.
      ViewUtils.fadeOut(this.newbieGiftButton);
      if (!RewardManager.claimed[16]) {
         LayerManager.addActor2(LayerType.ui, this.newbieGiftButton);
      }

      this.exitButton = (new IconButton(this.mainAtlas.findRegion("013"))).placeAtOrigin().setCallback(new ExitButtonListener(this));
      LayerManager.addActor2(LayerType.ui, this.exitButton);
      this.playButton = (new IconButton(this.mainAtlas.findRegion("001"))).placeAtOrigin().setCallback(new PlayClickListener(this));
      // The play, boss mode, strength, banner and shop buttons start hidden; the visible(true)
      // step at the start of their entry sequences reveals them.
      this.playButton.setVisible(false);
      LayerManager.addActor2(LayerType.ui, this.playButton);
      this.bossModeButton = (new IconButton(this.mainAtlas.findRegion("002"))).placeAtOrigin().setCallback(new BossModeClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.bossModeButton);
      this.bossModeButton.setVisible(false);
      this.strengthButton = (new IconButton(this.mainAtlas.findRegion("003"))).placeAtOrigin().setCallback(new StrengthClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.strengthButton);
      this.strengthButton.setVisible(false);
      this.bannerGroup = new Group();
      this.bannerGroup.addActor(new Image(this.mainAtlas.findRegion("010")));
      this.bannerGroup.setBounds(0.0F, 0.0F, this.bannerGroup.getChildren().get(0).getWidth(), this.bannerGroup.getChildren().get(0).getHeight());
      LayerManager.addActor2(LayerType.ui, this.bannerGroup);
      this.bannerGroup.setVisible(false);
      this.bannerGroup.addListener(new PressFeedbackListener(this));
      this.bannerGroup.addListener(new LeaderboardClickListener(this));
      this.shopLinkButton = (new IconButton(this.mainAtlas.findRegion("015"))).placeAtOrigin().setCallback(new ShopClickListener(this));
      this.shopLinkButton.setVisible(false);
      LayerManager.addActor2(LayerType.ui, this.shopLinkButton);
      this.codeButton = (new IconButton(this.mainAtlas.findRegion("004"))).placeAtOrigin().setCallback(new LevelCodeClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.codeButton);
      // The music button shows its pressed region when selected, and it starts selected while
      // GameState.isDebug() is false, which SoundToggleClickListener keeps as the muted state.
      this.musicButton = (new IconButton(this.mainAtlas.findRegion("005"))).setState(2).setPressedRegion(this.mainAtlas.findRegion("005-2")).setSelected(!GameState.isDebug()).placeAtOrigin().setCallback(new SoundToggleClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.musicButton);
      this.achievementButton = (new IconButton(this.mainAtlas.findRegion("006"))).placeAtOrigin().setCallback(new AchievementClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.achievementButton);
      this.helpButton = (new IconButton(this.mainAtlas.findRegion("007"))).placeAtOrigin().setCallback(new HelpClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.helpButton);
      this.announcementButton = (new IconButton(this.mainAtlas.findRegion("008"))).placeAtOrigin().setCallback(new AnnouncementClickListener(this));
      LayerManager.addActor2(LayerType.ui, this.announcementButton);
      // playButton is fixed at y 210, and each later side button is stacked above the previous
      // one. The bottom row is placed relative to achievementButton, so achievementButton must be centered
      // first.
      this.exitButton.setX(10.0F);
      this.exitButton.setY(10.0F);
      this.playButton.setY(210.0F);
      ActorLayout.placeAbove(this.playButton, this.bossModeButton, (float)this.topOffset);
      ActorLayout.placeAbove(this.bossModeButton, this.strengthButton, (float)this.topOffset);
      ActorLayout.placeAbove(this.strengthButton, this.bannerGroup, (float)this.topOffset);
      ActorLayout.placeAbove(this.bannerGroup, this.shopLinkButton, (float)this.topOffset);
      // The whole top row hangs off this point; for example, with designHeight 800 the achievement
      // button is centered at y 640.
      ActorLayout.centerAt(this.achievementButton, GameApp.designWidth / 2, GameApp.designHeight - 160);
      ActorLayout.placeLeftEdgeOf(this.achievementButton, this.musicButton, -8.0F);
      // Music and help sit 5 above achievementButton's y, while code and announcement sit 35 above
      // musicButton's y, so the row bends upward at both ends.
      this.musicButton.setY(this.achievementButton.getY() + 5.0F);
      ActorLayout.placeLeftEdgeOf(this.musicButton, this.codeButton, -17.0F);
      this.codeButton.setY(this.musicButton.getY() + 35.0F);
      ActorLayout.placeRightOf(this.achievementButton, this.helpButton, -2.0F);
      this.helpButton.setY(this.achievementButton.getY() + 5.0F);
      ActorLayout.placeRightOf(this.helpButton, this.announcementButton, -15.0F);
      this.announcementButton.setY(this.musicButton.getY() + 35.0F);
      // The five top-row buttons start at half scale with their origin at the top and alpha 0; the
      // createFadeSlide actions added below run on them from this state, each with its own offset.
      this.achievementButton.setScale(0.5F);
      this.achievementButton.setOrigin(this.achievementButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.achievementButton).y);
      this.achievementButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.musicButton.setScale(0.5F);
      this.musicButton.setOrigin(this.musicButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.musicButton).y);
      this.musicButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.codeButton.setScale(0.5F);
      this.codeButton.setOrigin(this.codeButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.codeButton).y);
      this.codeButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.helpButton.setScale(0.5F);
      this.helpButton.setOrigin(this.helpButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.helpButton).y);
      this.helpButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.announcementButton.setScale(0.5F);
      this.announcementButton.setOrigin(this.announcementButton.getWidth() / 2.0F, ActorLayout.topLeftPosition(this.announcementButton).y);
      this.announcementButton.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      // The reset button appears only with DebugFlags.showResetButton set, placed 10 below
      // codeButton.
      if (DebugFlags.showResetButton) {
         IconButton resetButton = (new IconButton(this.mainAtlas.findRegion("100"))).placeAtOrigin().setCallback(new ResetClickListener(this));
         LayerManager.addActor2(LayerType.ui, resetButton);
         ActorLayout.alignLeftWithOffset(this.codeButton, resetButton, 10.0F);
         ActorLayout.placeBelowBottom(this.codeButton, resetButton, 10.0F);
      }

      // Animates the gift button's alpha to 1 over 0.5 s, undoing the fadeOut applied earlier.
      this.newbieGiftButton.addAction(Actions.alpha(1.0F, 0.5F));
      // Boss mode waits 0.4 s and the banner 0.5 s; the other three enter with no extra delay.
      this.playButton.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createEnterAction(this.playButton)));
      this.bossModeButton.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createDelayedEnter(this.bossModeButton, 0.4F)));
      this.strengthButton.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createEnterAction(this.strengthButton)));
      this.bannerGroup.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createDelayedEnter(this.bannerGroup, 0.5F)));
      this.shopLinkButton.addAction(Actions.sequence(Actions.visible(true), ActionFactory.createEnterAction(this.shopLinkButton)));
      this.codeButton.addAction(ActionFactory.createFadeSlide(-20.0F));
      this.musicButton.addAction(ActionFactory.createFadeSlide(-5.0F));
      this.announcementButton.addAction(ActionFactory.createFadeSlide(20.0F));
      this.helpButton.addAction(ActionFactory.createFadeSlide(5.0F));
      this.achievementButton.addAction(ActionFactory.createFadeSlide(0.0F));
      // A new overlay is made on each entry and replaces the static reference. It is added to the
      // top layer after the ui actors and starts hidden.
      overlay = ViewUtils.createOverlay(0.8F);
      LayerManager.addActor2(LayerType.top, overlay);
      overlay.setVisible(false);
      // Only one popup path runs on entry, and popupType is updated only on the login-reward path.
      if (showEntryPopup) {
         this.showIntroDialog();
      } else {
         this.showLandReward();
      }

      // These particles are spawned at (0, 0) and are moved onto their actors in onLoad.
      this.bestRankAnim = StageManager.findParticle("ui_zhujiemianzuixia").spawnAt(0.0F, 0.0F);
      // The three menu particles loop, while the two shop particles are not set to loop.
      this.bestRankAnim.setLooping(true);
      this.rankAnim = StageManager.findParticle("ui_zhujiemianPaihang").spawnAt(0.0F, 0.0F);
      this.rankAnim.setLooping(true);
      this.startAnim = StageManager.findParticle("ui_zhujiemianKaishi").spawnAt(0.0F, 0.0F);
      this.startAnim.setLooping(true);
      this.shopLabelAnim = StageManager.findParticle("shangcheng93").spawnAt(0.0F, 0.0F);
      this.shopButtonAnim = StageManager.findParticle("shangcheng92AnNiu").spawnAt(0.0F, 0.0F);
      // newbieGiftEffect stays null when claimed[16] is true; later code checks for that.
      if (!RewardManager.claimed[16]) {
         this.newbieGiftEffect = StageManager.findParticle("xinsholibaoLL").spawnAt(0.0F, 0.0F);
         ActorLayout.placeAtCenterWithOffset(this.newbieGiftButton, this.newbieGiftEffect, 0.0F, 8.0F);
      }

      // The logo animation plays only when no login reward dialog was opened, so the two do not
      // run at the same time.
      if (this.popupType == 0) {
         this.playLogoAnimation();
      }

      // The two hints exist only on stage 1 with save slot 0; otherwise the fields stay null and
      // onLoad skips them.
      if (GameState.getStage() == 1 && GameState.getSaveSlot() == 0) {
         this.newbieHintLeft = new Image(this.mainAtlas.findRegion("014"));
         this.newbieHintRight = new Image(this.mainAtlas.findRegion("014"));
         LayerManager.addActor2(LayerType.ui, this.newbieHintLeft);
         LayerManager.addActor2(LayerType.ui, this.newbieHintRight);
      }

      // With no pending achievements the badge group is never built and achievementBadge stays null. When
      // built, it appears after 0.6 s, fades in over 0.5 s, then pulses between 1.1 and 0.9 scale
      // forever.
      int pendingCount = Achievement.countPending();
      if (pendingCount != 0) {
         this.achievementBadge = new Group();
         this.achievementIcon = new Image(this.mainAtlas.findRegion("1"));
         // The badge number shows the pending count, for example 3 when three achievements are
         // pending.
         this.pendingNumber = new BadgeActor(this.mainAtlas.findRegion("2"), pendingCount, 0);
         this.achievementBadge.addActor(this.achievementIcon);
         this.achievementBadge.addActor(this.pendingNumber);
         ActorLayout.placeCenteredOn(this.pendingNumber, this.achievementIcon);
         this.achievementBadge.setBounds(0.0F, 0.0F, this.achievementIcon.getWidth(), this.achievementIcon.getHeight());
         LayerManager.addActor2(LayerType.ui, this.achievementBadge);
         this.achievementBadge.setVisible(false);
         this.achievementBadge.setOrigin(this.achievementBadge.getWidth() / 2.0F, this.achievementBadge.getHeight() / 2.0F);
         ViewUtils.fadeOut(this.achievementBadge);
         this.achievementBadge.addAction(Actions.sequence(Actions.delay(0.6F), Actions.visible(true), new PlaceBadgeAction(this), Actions.alpha(1.0F, 0.5F), Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 1.0F), Actions.scaleTo(0.9F, 0.9F, 1.0F)))));
      }

      GameApp.screen2.onFinish();
      // When gifts are disabled, both gift actors are hidden; the null checks are needed because
      // the effect is never created once claimed[16] is true.
      if (!DebugFlags.giftEnabled) {
         if (this.newbieGiftButton != null) {
            this.newbieGiftButton.setVisible(false);
         }

         if (this.newbieGiftEffect != null) {
            this.newbieGiftEffect.setVisible(false);
         }
      }
   }

   @Override
   public void onLoad() {
      ActorLayout.placeAtCenterWithOffset(this.logoImage, this.bestRankAnim, 0.0F, 0.0F);
      ActorLayout.placeAtCenterWithOffset(this.bannerGroup, this.rankAnim, 5.0F, -10.0F);
      ActorLayout.placeAtCenterWithOffset(this.playButton, this.startAnim, 0.0F, 8.0F);
      ActorLayout.placeAtCenterWithOffset(this.shopLinkButton, this.shopButtonAnim, 0.0F, 0.0F);
      ActorLayout.placeAtCenterWithOffset(this.shopLinkButton, this.shopLabelAnim, -70.0F, -10.0F);
      if (this.newbieHintLeft != null) {
         // Each hint is lined up with the bottom of its button at offset -10 and with its left
         // edge at offset 10.
         ActorLayout.alignBottomWithOffset(this.bossModeButton, this.newbieHintLeft, -10.0F);
         ActorLayout.alignLeftWithOffset(this.bossModeButton, this.newbieHintLeft, 10.0F);
      }

      if (this.newbieHintRight != null) {
         ActorLayout.alignBottomWithOffset(this.strengthButton, this.newbieHintRight, -10.0F);
         ActorLayout.alignLeftWithOffset(this.strengthButton, this.newbieHintRight, 10.0F);
      }

      // The claim is checked again here, so the gift button and its effect are hidden if
      // claimed[16] became true after onEnter.
      if (RewardManager.claimed[16]) {
         if (this.newbieGiftButton != null) {
            this.newbieGiftButton.setVisible(false);
         }

         if (this.newbieGiftEffect != null) {
            this.newbieGiftEffect.setVisible(false);
         }
      }

   }

   @Override
   public void dispose() {
      // Releases the atlases queued in onEnter and clears instance, so the static accessors no
      // longer point to this screen.
      AtlasDisposer.disposeAll();
      instance = null;
   }

   @Override
   public void hide() {
      // The menu sets GameApp.pendingId to 1 when shown and to -1 when hidden, in each case before
      // the BaseScreen call.
      GameApp.pendingId = -1;
      super.hide();
   }

   void promptLevelInput() {
      // Opens a text input dialog with a default value of "1"; AmountInputListener receives the
      // text the user enters.
      Gdx.input.getTextInput(new AmountInputListener(this), "关卡:", "1");
   }

   void promptActivationCode() {
      // Same kind of dialog, but with an empty default; the entered text goes to
      // ActivationCodeListener.
      Gdx.input.getTextInput(new ActivationCodeListener(this), "请输入激活码", "");
   }

   public void showLandReward() {
      // The streak update runs on every call, and its result picks the dialog slot; 0 means
      // nothing is shown.
      this.popupType = LoginStreak.updateLoginStreak();
      if (this.popupType != 0) {
         setOverlayVisible(true);
         this.selectDialog = new LandRewardGroup();
         LayerManager.addActor2(LayerType.top, this.selectDialog);
         this.selectDialog.setCallback(new LandGiftClickListener(this));
         this.selectDialog.selectSlot(this.popupType);
         this.selectDialog.setOrigin((float)(GameApp.designWidth / 2), (float)(GameApp.designHeight / 2));
         // The dialog pops in, jumping to scale 0.2 and growing back to 1 over 0.3 s around the
         // screen center set just above.
         this.selectDialog.addAction(Actions.sequence(Actions.scaleTo(0.2F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.3F)));
      }

   }

   @Override
   public void show() {
      GameApp.pendingId = 1;
      super.show();
   }
}
