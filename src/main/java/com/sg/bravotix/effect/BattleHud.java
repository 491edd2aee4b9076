/*
 * Builds and updates the in-battle heads-up display and handles its bomb, shield and pause input.
 * initUi loads the play atlas into shared static state, creates buttons, badge counters, invisible
 * touch areas, particles, the boss health bar and the bar clipped by nuqiMask, and adds them all
 * to the ui layer. refreshState then copies GameState into those pieces: counters, flame
 * visibility, the boss bar clip and the nuqi bar clip. onBombClicked and onShieldClicked either
 * spend a bomb or combo and start action chains on the player unit, or pause the stage and open a
 * GiftPanel. Most fields are static and shared with the listener and action classes, so initUi
 * must run before any method that reads atlas, itemGroup or the buttons.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.wellevik.action.DelegateAction;
import com.sg.wellevik.action.ShakeAction;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.ButtonFactory;
import com.sg.a.a.shell.ClipGroup;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.b.a.player.BossEnemy;
import com.sg.a.b.a.player.UserUnit;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.a.b.d.popup.about.PauseMenu;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.DebugLog;
import com.sg.ui.gift.GiftType;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.b.d.enhance.IconButton;

public final class BattleHud {
	/**
	 * Holds the life icons that refreshLifeIcons rebuilds; it is created in initUi and is null
	 * before then.
	 */
	static Group itemGroup;
    /**
     * Created in initUi with a PauseButtonListener; showGiftAction also uses it as the actor that
     * runs the countdown action.
     */
    public static Button skillButton;
    static ParticleActor fxNode;
    /**
     * Particle data for the three bomb stages, looked up again on each bomb use in onBombClicked.
     */
    static ParticleData bonusEffect1;
    static ParticleData bonusEffect2;
    /**
     * Screen passed to initUi; every GiftPanel opened from this class and from BossBarIntroAction
     * is built against it.
     */
    public static GameScreen screen;
    static ParticleData bonusEffect3;
    static long lastTimeMs;
    /**
     * Both are recomputed from GameState on every refreshState call.
     */
    static boolean hasBoss;
    static boolean hasRage;
    /**
     * Loaded from ui/play.pack in initUi and set to null by releaseResources; every region lookup
     * in this class goes through it.
     */
    static TextureAtlas atlas;
    /**
     * The four badge counters; refreshState copies experience, crystals, bombs and combo into
     * left, right, skill and shield respectively.
     */
    public static BadgeActor sideRightCount;
    public static BadgeActor sideLeftCount;
    public static BadgeActor skillCount;
    public static BadgeActor shieldCount;
    /**
     * Most recent GiftPanel opened by the bomb, shield or boss-intro paths; BossBarIntroAction
     * only opens a shield gift while this is null.
     */
    public static GiftPanel giftDialog;
    public static byte mode;
    public static boolean giftShown;
    /**
     * Pause menu built by togglePopup; BossBarIntroAction pauses the battle only while this is
     * null.
     */
    public static PauseMenu popup;
    /**
     * Full-screen tinted actor built hidden in initUi; togglePopup shows it, and the pause menu is
     * added to the ui layer later, so it draws above it.
     */
    public static FlashActor overlay;
    /**
     * The single instance, created once in the static initializer; getInstance and
     * resetAndGetInstance both return it.
     */
    private static BattleHud instance;
    /**
     * Checked first by onBombClicked; while false every bomb click is ignored.
     */
    private static boolean bombEnabled;
    /**
     * Cleared at the start of onShieldClicked, so further clicks do nothing until
     * setShieldReady(true) restores it.
     */
    static boolean shieldReady;
    static int scoreLimit;
    static float threshold;
    /**
     * True while a bomb effect chain is running; onBombClicked ignores clicks while it is set, and
     * clearGiftPending resets it.
     */
    public static boolean giftPending;
    static boolean forceGift;
    static String[] spriteIdsA;
    static String[] spriteIdsB;
    /**
     * Set by togglePopup to record whether the pause menu was added.
     */
    public static boolean panelOpen;

    static {
    	// Runs once at class load, so scoreLimit uses the stage GameState reports at that moment,
    	// not at later stages.
    	BattleHud.instance = new BattleHud();
        bombEnabled = true;
        BattleHud.shieldReady = true;
        // Scales 8000 by 0.5 plus 0.05 per stage past the first: stage 1 gives 4000, stage 11
        // gives 0.5 + 10 * 0.05 = 1.0 and so 8000; the int cast drops any fraction.
        BattleHud.scoreLimit = (int)(8000.0 * (0.5 + (GameState.getStage() - 1) * 0.05));
        BattleHud.threshold = 1000.0f;
        BattleHud.giftPending = false;
        BattleHud.forceGift = true;
        BattleHud.spriteIdsA = new String[] { "26", "25", "27", "23", "22", "24", "34", "28", "29", "30", "31", "32", "33" };
        BattleHud.spriteIdsB = new String[] { "21", "20", "19", "15", "14", "17", "16", "18" };
        BattleHud.panelOpen = false;
    }

    /**
     * Wraps a CountdownOverlayAction for the given group in a DelegateAction; nothing runs until
     * the caller adds the result to an actor.
     */
    public static DelegateAction countdownAction(final Group group) {
        System.out.println("count:3.0");
        return DelegateAction.create(new CountdownOverlayAction(group));
    }

    /**
     * Queues the countdown for giftDialog on skillButton and resumes music at once, without
     * waiting for the countdown to finish.
     */
    public static void showGiftAction() {
        BattleHud.skillButton.addAction(countdownAction(BattleHud.giftDialog));
        SoundManager.resumeMusic();
    }

    public final FlashActor getBombArea() {
        return this.bombArea;
    }

    public final FlashActor getShieldArea() {
        return this.shieldArea;
    }

    public static void setBombEnabled(final boolean bombEnabled) {
        BattleHud.bombEnabled = bombEnabled;
    }

    /**
     * Pauses the stage and the sound.
     */
    public static void pauseBattle() {
        StageManager.setPaused(true);
        SoundManager.pause();
    }

    public static void setShieldReady(final boolean shieldReady) {
        BattleHud.shieldReady = shieldReady;
    }

    public static BattleHud getInstance() {
        return BattleHud.instance;
    }

    /**
     * Sets GameApp.pendingId to 7 and returns the existing instance; no new instance is created.
     */
    public static BattleHud resetAndGetInstance() {
        GameApp.pendingId = 7;
        return BattleHud.instance;
    }

    /**
     * Requests the three ui packs; initUi later takes its atlas from ui/play.pack.
     */
    public static void loadUiPacks() {
        AssetManager.load("ui/supply.pack");
        AssetManager.load("ui/ui_pause.pack");
        AssetManager.load("ui/play.pack");
    }

    /**
     * Ends the bomb lock: marks the stage ready again and lets onBombClicked accept clicks.
     */
    public static void clearGiftPending() {
        StageManager.setReady(true);
        BattleHud.giftPending = false;
    }

    /**
     * Ignored while bombs are disabled or a bomb chain is still running. With no bombs left it
     * opens a SKILL_GIFT panel; otherwise it locks further clicks, spends one bomb and moves the
     * player to the centre before the effect chain runs.
     */
    public static void onBombClicked() {
        System.out.println("BOOOOOOM:" + BattleHud.bombEnabled);
        if (BattleHud.bombEnabled && !BattleHud.giftPending) {
            SoundManager.playSound("sure.ogg");
            // Out of bombs: stage and sound are paused before the gift panel opens, and its
            // Transition runs when the panel finishes.
            if (GameState.getBombs() <= 0) {
                StageManager.setPaused(true);
                SoundManager.pause();
                BattleHud.giftDialog = new GiftPanel(BattleHud.screen).setType(GiftType.SKILL_GIFT).build().showAt(LayerType.top).onFinish(new Transition());
            }
            else {
                // The lock is set before the chain starts, so a repeated click during the
                // animation returns early at the gate above; clearGiftPending undoes it together
                // with setReady.
                BattleHud.giftPending = true;
                StageManager.setReady(false);
                StageManager.getUserUnit().setInvincibleTime(-1.0f);
                if (GameState.getBombs() > 0) {
                    if (GameState.getBombs() == 1) {
                        final int stage = GameState.getStage();
                    }
                    // The bomb is spent up front, before any of the animation has played.
                    GameState.setBombs(GameState.getBombs() - 1);
                    BattleHud.bonusEffect1 = StageManager.findParticle("baoxianP1_ju");
                    BattleHud.bonusEffect2 = StageManager.findParticle("baoxianP2_bao");
                    BattleHud.bonusEffect3 = StageManager.findParticle("baoxianP3_bao");
                    final UserUnit userUnit = StageManager.getUserUnit();
                    // The sprite layer can be offset horizontally; subtracting its x turns the
                    // screen centre into layer coordinates, e.g. layer x -200 with a design width
                    // of 480 gives a target x of 200 + 240 = 440. The same offset is handed to
                    // each later step of the chain.
                    final float layerX = LayerType.sprite.getGroup().getX();
                    // move the player to the screen centre, then play the bomb effect chain
                    userUnit.addAction(Actions.sequence(Actions.moveTo(-layerX + GameApp.designWidth / 2, GameApp.designHeight / 2, 0.3f, Interpolation.pow3Out), new BombGatherAction(layerX), new BombBlastAction(layerX), new BoomEffectAction(layerX), new DelayResetAction()));
                    // Called as soon as the chain is queued, not when it ends.
                    GameState.recordLevelStars();
                }
                else {
                    BattleHud.giftDialog = new GiftPanel(BattleHud.screen).setType(GiftType.SKILL_GIFT).build().showAt(LayerType.top).onFinish(new Transition());
                    StageManager.setPaused(true);
                    SoundManager.pause();
                }
            }
        }
    }

    /**
     * Accepts one click at a time through shieldReady. With combo left it spends one, shakes the
     * sprite layer, hides layers through BattleController and gives the player a shield; with none
     * it pauses and opens a SHIELD_GIFT panel, and shieldReady stays false on that path until
     * setShieldReady(true).
     */
    public static void onShieldClicked() {
        if (BattleHud.shieldReady) {
            BattleHud.shieldReady = false;
            System.out.println("shield");
            SoundManager.playSound("shield.ogg");
            if (GameState.getCombo() > 0) {
                GameState.decCombo();
                final ShakeAction create = ShakeAction.create(LayerType.sprite);
                final UserUnit userUnit = StageManager.getUserUnit();
                BattleController.setLayersVisible(false);
                // ShieldReadyAction runs only after the shake has finished.
                userUnit.addAction(Actions.sequence(create, new ShieldReadyAction()));
                userUnit.setBombDelay(1.0f);
                userUnit.updateShield();
                // The shield particle is spawned on the crystal layer at the player's current
                // position.
                StageManager.spawnParticle("useshield", StageManager.getCrystalLayer(), userUnit.getX(), userUnit.getY(), false);
            }
            else {
                System.out.println("buy");
                StageManager.setPaused(true);
                SoundManager.pause();
                BattleHud.giftDialog = new GiftPanel(BattleHud.screen).setType(GiftType.SHIELD_GIFT).build().showAt(LayerType.top).onFinish(new StateResetTask());
            }
        }
    }

    /**
     * Plays the mission particle once above the screen centre and flies in a badge showing the
     * stage (mode 0) or the checkpoint (other modes). The badge waits 0.1 s, rises 150 while
     * fading in and scaling from 0.2 to 1 over 0.5 s, holds 1.1 s, slides 300 right over 0.5 s and
     * removes itself, 2.2 s in all.
     */
    public static void playMissionIntro() {
        final int n = GameApp.designWidth / 2;
        final int n2 = GameApp.adjustedHeight / 2 - 50;
        final Group effectGroup = StageManager.getEffectGroup();
        StageManager.findParticle("mission").spawn(effectGroup, n, n2).setLooping(false);
        final SequenceAction action = Actions.sequence();
        final int stage;
        if (BattleController.getMode() == 0) {
            stage = GameState.getStage();
        }
        else {
            stage = GameState.getCheckpoint();
        }
        final BadgeActor badgeActor = new BadgeActor(BattleHud.atlas.findRegion("14"), stage, -15);
        badgeActor.setScale(0.2f);
        badgeActor.refresh();
        // Starts fully transparent so fadeIn takes alpha from 0 to 1.
        badgeActor.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        // Starts 100 right of and 150 below the particle; the 150 upward move ends it level with
        // the particle.
        badgeActor.setPosition(n + 100, n2 - 150);
        effectGroup.addActor(badgeActor);
        action.addAction(Actions.delay(0.1f));
        action.addAction(Actions.parallel(Actions.moveBy(0.0f, 150.0f, 0.5f, Interpolation.pow3Out), Actions.fadeIn(0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f)));
        action.addAction(Actions.delay(1.1f));
        action.addAction(Actions.moveBy(300.0f, 0.0f, 0.5f));
        action.addAction(Actions.removeActor());
        badgeActor.addAction(action);
    }

    /**
     * Only acts while the stage is running and the player still has life. A new PauseMenu is built
     * on each call; if it already carries actions it is removed at once, otherwise it is added to
     * the ui layer with the overlay shown and stage and sound paused.
     */
    public static void togglePopup() {
        if (!StageManager.isPaused() && StageManager.getUserUnit().getLife() > 0) {
            BattleHud.popup = new PauseMenu();
            BattleHud.popup.setVisible(true);
            if (BattleHud.popup.getActions().size > 0) {
                BattleHud.popup.remove();
                BattleHud.panelOpen = false;
            }
            else {
                BattleHud.panelOpen = true;
                LayerManager.addActor2(LayerType.ui, BattleHud.popup);
                BattleHud.overlay.setVisible(true);
                StageManager.setPaused(true);
                SoundManager.pause();
                BattleHud.overlay.setVisible(true);
                StageManager.setPaused(true);
                SoundManager.pause();
            }
        }
    }

    /**
     * Rebuilds itemGroup from GameState.getLife(): clears it, positions it, then adds either one
     * icon per life or one icon with a count label.
     */
    public static void refreshLifeIcons() {
        int i = 0;
        if (BattleHud.itemGroup.getChildren().size > 0) {
            BattleHud.itemGroup.clear();
        }
        // A boss on screen lifts the row by 30, from y 50 to y 80.
        final int n = (GameState.getCurrentBoss() != null) ? 30 : 0;
        BattleHud.itemGroup.setPosition(10.0f, 50.0f + n);
        // up to five lives are drawn as single icons, more as one icon with a count
        if (GameState.getLife() <= 5) {
            while (i < GameState.getLife()) {
                // The region name is built from the level, e.g. level 1 gives "0" + 23 + "-2",
                // that is "023-2".
                final Image image = new Image(BattleHud.atlas.findRegion("0" + (GameState.getLevel() + 22) + "-2"));
                // Icons sit side by side with a 2 unit gap; with 20-wide icons the third one (i =
                // 2) starts at x 44.
                image.setPosition(i * (image.getWidth() + 2.0f), 0.0f);
                image.setOrigin(image.getWidth() / 2.0f, image.getHeight() / 2.0f);
                BattleHud.itemGroup.addActor(image);
                ++i;
            }
        }
        else {
            // More than five lives: a single icon with an orange label such as "x7" placed to its
            // right and nudged up 5.
            final Image image2 = new Image(BattleHud.atlas.findRegion("0" + (GameState.getLevel() + 22) + "-2"));
            image2.setPosition(2.0f, 0.0f);
            image2.setOrigin(image2.getWidth() / 2.0f, image2.getHeight() / 2.0f);
            final Label label = HintView.createLabel("x" + GameState.getLife(), Color.ORANGE, 1.2f);
            ActorLayout.placeRightOf(image2, label, -2.0f);
            ActorLayout.alignCenterYTo(image2, label);
            ViewUtils.shiftPosition(label, 0.0f, 5.0f);
            BattleHud.itemGroup.addActor(label);
            BattleHud.itemGroup.addActor(image2);
        }
    }

    /**
     * Tears the HUD down: clears the ui layer, unloads assets and drops the current boss and the
     * atlas. atlas is null afterwards, so initUi must run again before any method that looks up
     * regions.
     */
    public static void releaseResources() {
        LayerManager.clearLayer(LayerType.ui);
        AssetManager.unloadAll();
        GameState.setCurrentBoss(null);
        BattleHud.atlas = null;
        GameApp.resetPending();
    }

    /**
     * Taken from DebugLog.debugEnabled; when true both touch areas are tinted green, otherwise
     * they are fully transparent.
     */
    private boolean showTouchArea;
    /**
     * Both touch areas are 36 by 36.
     */
    private float touchWidth;
    private float touchHeight;
    private FlashActor shieldArea;
    private FlashActor bombArea;
    /**
     * Offsets used to place the two touch areas relative to the left and right buttons.
     */
    private float bombOffsetY;
    private Button rightButton;
    private Button leftButton;
    private float bombOffsetX;
    /**
     * Particle that follows the right edge of the boss bar clip; freed and replaced each time a
     * new boss is set up.
     */
    ParticleActor bossHpBar;
    private ParticleActor nuqiBarFront;
    private ParticleActor nuqiBarBack;
    Image bossHpFill;
    Image bossHpFrame;
    private ParticleActor leftBack;
    private ParticleActor rightBack;
    private IconButton skillIcon;
    private ParticleActor shopIcon;
    private ParticleActor leftFlame;
    private ParticleActor rightFlame;
    /**
     * Clip group whose clip width shows the boss hp share; BossBarIntroAction also animates it and
     * moves the boss icon in and out of it.
     */
    ClipGroup bossHpMask;
    /**
     * Clip group whose clip width comes from GameState.getCurrentRatio() in refreshState.
     */
    ClipGroup nuqiMask;
    Image nuqiIcon;
    Image bossFrame;
    Image bossHpBarTop;
    Image bossIcon;
    Group bossGroup;
    /**
     * True while no boss bar is set up; refreshState rebuilds the boss bar when a boss appears
     * with this set, then clears it.
     */
    boolean needsBossReset;

    /**
     * Only sets touch-area sizes and offsets; every actor is created later in initUi. The static
     * initializer runs this, so showTouchArea reads DebugLog.debugEnabled at class load.
     */
    public BattleHud() {
        this.showTouchArea = DebugLog.debugEnabled;
        this.touchWidth = 36.0f;
        this.touchHeight = 36.0f;
        this.bombOffsetY = 56.0f;
        this.bombOffsetX = 24.0f;
    }

    /**
     * Loads the play atlas, unpauses the stage and builds the whole HUD on the ui and effect
     * layers. Order matters: the buttons are positioned first, because the badges, flame particles
     * and touch areas are all placed relative to them.
     */
    public final void initUi(final GameScreen screen) {
        BattleHud.atlas = AssetManager.loadAtlas("ui/play.pack");
        this.needsBossReset = true;
        BattleHud.itemGroup = new Group();
        BattleHud.itemGroup.setTransform(false);
        StageManager.setPaused(false);
        BattleHud.screen = screen;
        final Image image = new Image(BattleHud.atlas.findRegion("10"));
        final Image image2 = new Image(BattleHud.atlas.findRegion("9"));
        BattleHud.skillButton = ButtonFactory.createButton(BattleHud.atlas.findRegion("13-2"));
        this.leftButton = ButtonFactory.createButton(BattleHud.atlas.findRegion("5"));
        this.rightButton = ButtonFactory.createButton(BattleHud.atlas.findRegion("7"));
        // The visible side buttons take no touches; input goes to bombArea and shieldArea, which
        // are laid out relative to them.
        this.leftButton.setTouchable(Touchable.disabled);
        this.rightButton.setTouchable(Touchable.disabled);
        (this.bombArea = new FlashActor()).setName("bomb");
        this.bombArea.setAreaSize(this.touchWidth, this.touchHeight);
        this.bombArea.setBounds(0.0f, 0.0f, this.touchWidth, this.touchHeight);
        (this.shieldArea = new FlashActor()).setName("shield");
        this.shieldArea.setAreaSize(this.touchWidth, this.touchHeight);
        if (this.showTouchArea) {
            this.bombArea.setColor(Color.GREEN);
            this.shieldArea.setColor(Color.GREEN);
        }
        else {
            this.bombArea.setColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
            this.shieldArea.setColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
        }
        this.shieldArea.setBounds(0.0f, 0.0f, this.touchWidth, this.touchHeight);
        BattleHud.sideLeftCount = new BadgeActor(BattleHud.atlas.findRegion("12"), GameState.getExperience(), -3);
        BattleHud.sideRightCount = new BadgeActor(BattleHud.atlas.findRegion("12"), GameState.getCrystals(), -3);
        BattleHud.skillCount = new BadgeActor(BattleHud.atlas.findRegion("11"), GameState.getBombs(), 0);
        BattleHud.shieldCount = new BadgeActor(BattleHud.atlas.findRegion("11"), GameState.getCombo(), 6);
        image.setPosition(1.0f, 0.0f);
        BattleHud.sideLeftCount.setPosition(image.getX() + 65.0f, 13.0f);
        image2.setPosition(171.0f, 0.0f);
        BattleHud.sideRightCount.setPosition(image2.getX() + 65.0f, 13.0f);
        BattleHud.skillButton.setPosition(426.0f, 0.0f);
        ActorLayout.moveDown(this.leftButton, 0.0f);
        ActorLayout.moveDown(this.rightButton, 0.0f);
        this.leftButton.setX(0.0f);
        ActorLayout.alignRight(this.rightButton, 0.0f);
        // Counters are centred at fixed offsets from the buttons, so this must follow the buttons'
        // final positions.
        ActorLayout.centerAt(BattleHud.skillCount, this.leftButton.getX() + 102.0f, this.leftButton.getY() + 68.0f);
        ActorLayout.centerAt(BattleHud.shieldCount, this.rightButton.getX() + 13.0f + 40.0f, this.rightButton.getY() + 68.0f);
        (this.leftFlame = StageManager.findParticle("ui_zhandouZuo2").spawn(StageManager.getEffectLayer(), this.leftButton.getX() + 72.0f, this.leftButton.getY() + 58.0f)).setLooping(true);
        // Flames start hidden; refreshState shows them once bombs or combo run out.
        this.leftFlame.setVisible(false);
        (this.rightFlame = StageManager.findParticle("ui_zhandouYou2").spawn(StageManager.getEffectLayer(), this.rightButton.getX() + 68.0f, this.rightButton.getY() + 58.0f)).setLooping(true);
        this.rightFlame.setVisible(false);
        ActorLayout.alignBottomWithOffset(this.rightButton, this.shieldArea, this.bombOffsetY);
        ActorLayout.placeLeftOf(this.rightButton, this.shieldArea, this.bombOffsetX);
        ActorLayout.alignBottomWithOffset(this.leftButton, this.bombArea, this.bombOffsetY);
        ActorLayout.alignLeftWithOffset(this.leftButton, this.bombArea, this.bombOffsetX);
        System.out.println("touchArea:" + this.bombArea.getX() + "," + this.bombArea.getY() + ":" + this.shieldArea.getX() + "," + this.shieldArea.getY());
        LayerManager.addActor2(LayerType.ui, image);
        LayerManager.addActor2(LayerType.ui, image2);
        LayerManager.addActor2(LayerType.ui, BattleHud.sideLeftCount);
        LayerManager.addActor2(LayerType.ui, BattleHud.sideRightCount);
        LayerManager.addActor2(LayerType.ui, BattleHud.skillButton);
        LayerManager.addActor2(LayerType.ui, this.leftButton);
        LayerManager.addActor2(LayerType.ui, this.rightButton);
        LayerManager.addActor2(LayerType.ui, BattleHud.skillCount);
        LayerManager.addActor2(LayerType.ui, BattleHud.shieldCount);
        LayerManager.addActor2(LayerType.ui, this.bombArea);
        LayerManager.addActor2(LayerType.ui, this.shieldArea);
        (this.skillIcon = new IconButton(BattleHud.atlas.findRegion("20")).placeAt(GameApp.designWidth - 80, 80.0f).setCallback(new ShopIconListener(this))).setOrigin(this.skillIcon.getWidth() / 2.0f, this.skillIcon.getHeight() / 2.0f);
        this.skillIcon.setScale(0.75f);
        LayerManager.addActor2(LayerType.ui, this.skillIcon);
        (this.leftBack = StageManager.findParticle("ui_zhandouZuo1").spawn(StageManager.getEffectLayer(), this.leftButton.getX() + 72.0f, this.leftButton.getY() + 58.0f)).setLooping(true);
        this.leftBack.setLooping(true);
        this.leftBack.setTransform(false);
        (this.rightBack = StageManager.findParticle("ui_zhandouYou1").spawn(StageManager.getEffectLayer(), this.rightButton.getX() + 69.0f, this.rightButton.getY() + 58.0f)).setLooping(true);
        this.rightBack.setTransform(false);
        BattleHud.skillButton.addListener(new PauseButtonListener(this));
        this.bombArea.addListener(new BombAreaListener(this));
        this.shieldArea.addListener(new ShieldAreaListener(this));
        // The shop particle is spawned on the ui layer, then centred on skillIcon.
        this.shopIcon = StageManager.findParticle("shangcheng93").spawn(LayerType.ui.getGroup(), 0.0f, 0.0f);
        ActorLayout.placeAtCenterWithOffset(this.skillIcon, this.shopIcon, 0.0f, 0.0f);
        (BattleHud.overlay = new FlashActor()).setAreaSize(GameApp.designWidth, GameApp.adjustedHeight);
        BattleHud.overlay.setColor(0.0f, 0.0f, 0.05f, 0.8f);
        BattleHud.overlay.setVisible(false);
        (this.bossGroup = new Group()).setTransform(false);
        this.bossFrame = new Image(BattleHud.atlas.findRegion("1"));
        this.bossFrame.setPosition(31.0f, 46.0f);
        this.bossFrame.setVisible(false);
        this.bossHpBarTop = new Image(BattleHud.atlas.findRegion("2-2"));
        this.bossIcon = new Image(BattleHud.atlas.findRegion("2"));
        this.bossIcon.setPosition(96.0f, 60.0f);
        this.bossIcon.setVisible(false);
        this.bossIcon.setVisible(false);
        this.bossHpFill = new Image(BattleHud.atlas.findRegion("6"));
        this.bossHpFrame = new Image(BattleHud.atlas.findRegion("6-1"));
        this.bossHpFill.setVisible(false);
        this.bossHpFrame.setVisible(false);
        (this.bossHpMask = new ClipGroup()).setPosition(96.0f, 60.0f);
        // The mask is sized to bossHpBarTop, although that image only enters the mask during the
        // intro.
        this.bossHpMask.setWidth(this.bossHpBarTop.getWidth());
        this.bossHpMask.setHeight(this.bossHpBarTop.getHeight());
        this.bossHpMask.setVisible(false);
        this.bossGroup.addActor(this.bossIcon);
        this.bossGroup.addActor(this.bossHpMask);
        // First boss bar particle; refreshState frees it and spawns a fresh one on the first boss
        // refresh.
        this.bossHpBar = StageManager.findParticle("ui_zhandouBosHP").spawn(this.bossGroup, 0.0f, 0.0f);
        this.bossHpBar.setVisible(false);
        ActorLayout.placeRightOf(this.bossHpMask, this.bossHpBar, 0.0f);
        this.bossHpBar.setY(10.0f);
        ActorLayout.alignBottomWithOffset(this.bossFrame, this.bossHpFill, 0.0f);
        ActorLayout.alignBottomWithOffset(this.bossFrame, this.bossHpFrame, 0.0f);
        ActorLayout.alignLeftWithOffset(this.bossFrame, this.bossHpFill, 0.0f);
        ActorLayout.placeLeftOf(this.bossFrame, this.bossHpFrame, 0.0f);
        this.bossGroup.addActor(this.bossHpBar);
        this.bossGroup.addActor(this.bossHpFill);
        this.bossGroup.addActor(this.bossHpFrame);
        // bossFrame goes straight onto the ui layer rather than into bossGroup.
        LayerManager.addActor2(LayerType.ui, this.bossFrame);
        this.nuqiIcon = new Image(BattleHud.atlas.findRegion("3"));
        this.nuqiIcon.setPosition(110.0f, GameApp.adjustedHeight - 30);
        final Image image3 = new Image(BattleHud.atlas.findRegion("4"));
        this.nuqiMask = new ClipGroup();
        // Spawned without a parent here and added to the ui layer further down.
        this.nuqiBarFront = StageManager.findParticle("ui_zhandouNuqi2").spawnAt(0.0f, 0.0f);
        this.nuqiBarFront.setVisible(false);
        this.nuqiBarBack = StageManager.findParticle("ui_zhandouNuqi1").spawnAt(0.0f, 0.0f);
        this.nuqiBarBack.setVisible(false);
        this.nuqiMask.setVisible(false);
        this.nuqiMask.setPosition(156.0f, GameApp.adjustedHeight - 28);
        this.nuqiMask.setWidth(image3.getWidth());
        this.nuqiMask.setHeight(image3.getHeight());
        this.nuqiMask.addActor(image3);
        image3.setPosition(-5.0f, 0.0f);
        // The front particle sits at the mask's centre; the back one starts at the mask's right
        // edge and refreshState then moves it to the clip edge.
        this.nuqiBarFront.setPosition(this.nuqiMask.getX() + this.nuqiMask.getWidth() / 2.0f, this.nuqiMask.getY() + this.nuqiMask.getHeight() / 2.0f);
        this.nuqiBarBack.setPosition(156.0f + this.nuqiMask.getWidth(), GameApp.adjustedHeight - 23);
        LayerManager.addActor2(LayerType.ui, this.nuqiIcon);
        LayerManager.addActor2(LayerType.ui, this.nuqiMask);
        LayerManager.addActor2(LayerType.ui, this.nuqiBarFront);
        LayerManager.addActor2(LayerType.ui, this.nuqiBarBack);
        // Needs itemGroup, which was created at the top of this method.
        refreshLifeIcons();
        LayerManager.addActor2(LayerType.ui, this.bossGroup);
        LayerManager.addActor2(LayerType.ui, BattleHud.itemGroup);
        // Added last, so the overlay draws above every other HUD piece on the ui layer.
        LayerManager.addActor2(LayerType.ui, BattleHud.overlay);
        HintView.showHud();
    }

    /**
     * Syncs the HUD with GameState and expects initUi to have run. Flame visibility is never
     * changed on stage 1.
     */
    public final void refreshState() {
        // A flame marks an empty stock: shown when bombs (or combo below) reach 0, hidden again
        // once they are refilled.
        if (GameState.getBombs() <= 0 && GameState.getStage() != 1) {
            this.leftFlame.setVisible(true);
        }
        else if (GameState.getBombs() > 0 && this.leftFlame != null && GameState.getStage() != 1) {
            this.leftFlame.setVisible(false);
        }
        if (GameState.getCombo() <= 0 && GameState.getStage() != 1) {
            this.rightFlame.setVisible(true);
        }
        else if (GameState.getCombo() > 0 && this.rightFlame != null && GameState.getStage() != 1) {
            this.rightFlame.setVisible(false);
        }
        BattleHud.sideLeftCount.setValue(GameState.getExperience());
        BattleHud.sideRightCount.setValue(GameState.getCrystals());
        BattleHud.skillCount.setValue(GameState.getBombs());
        BattleHud.shieldCount.setValue(GameState.getCombo());
        BattleHud.hasBoss = (GameState.getCurrentBoss() != null);
        BattleHud.hasRage = (GameState.getCurrentRatio() > 0.0f);
        // The bar shows the ratio's share of getMaxSlots: ratio 2 of 4 slots on a 100-wide mask
        // gives 50. It never drops below 1 pixel.
        float width = GameState.getCurrentRatio() * this.nuqiMask.getWidth() / GameState.getMaxSlots();
        if (width < 1.0f) {
            width = 1.0f;
        }
        if (BattleHud.hasBoss) {
            // Runs once per boss appearance, because the else branch below sets needsBossReset
            // back to true when the boss is gone. Each run frees the previous bossHpBar particle
            // and creates a fresh one.
            // After a 4 second delay, BossBarIntroAction plays the bar intro.
            if (this.needsBossReset) {
                this.bossIcon.setPosition(96.0f, 60.0f);
                this.bossIcon.setVisible(false);
                this.bossGroup.addActor(this.bossIcon);
                this.bossHpMask.removeActor(this.bossHpBarTop);
                this.bossHpBar.free();
                this.bossHpBar = StageManager.findParticle("ui_zhandouBosHP").spawn(this.bossGroup, 0.0f, 0.0f);
                this.bossHpBar.setVisible(false);
                this.bossHpFill.setVisible(false);
                this.bossHpFrame.setVisible(false);
                ActorLayout.placeRightOf(this.bossHpMask, this.bossHpBar, 0.0f);
                this.bossHpBar.setY(this.bossHpMask.getY() + this.bossHpMask.getHeight() / 2.0f);
                ActorLayout.alignBottomWithOffset(this.bossFrame, this.bossHpFill, 3.0f);
                ActorLayout.alignBottomWithOffset(this.bossFrame, this.bossHpFrame, 3.0f);
                ActorLayout.alignLeftWithOffset(this.bossFrame, this.bossHpFill, 2.0f);
                ActorLayout.placeLeftOf(this.bossFrame, this.bossHpFrame, 2.0f);
                this.bossGroup.addActor(this.bossHpBar);
                this.bossGroup.addActor(this.bossHpFill);
                this.bossGroup.addActor(this.bossHpFrame);
                this.bossHpMask.addAction(Actions.sequence(Actions.delay(4.0f), DelegateAction.create(new BossBarIntroAction(this, this.bossHpMask))));
                refreshLifeIcons();
                this.needsBossReset = false;
            }
            this.bossHpMask.setVisible(true);
            final BossEnemy currentScreen = GameState.getCurrentBoss();
            if (currentScreen.getLife() > currentScreen.getPhase()) {
                // Above the getPhase() value the bar shows the share of hp left over it. With
                // max hp 1000, getPhase() 200 and hp 600, the clip is (600 - 200) / (1000 -
                // 200), half the mask width. It is clamped to at least 1 pixel.
                float n = (currentScreen.getLife() - currentScreen.getPhase()) * this.bossHpMask.getWidth() / (currentScreen.getMaxHp() - currentScreen.getPhase());
                if (n < 1.0f) {
                    n = 1.0f;
                }
                this.bossHpMask.setClip(0.0f, 0.0f, n, this.bossHpMask.getHeight());
            }
            else {
                // At or below getPhase() the bar is measured against that value, so hp 100
                // against 200 clips to half the width. The boss icon moves into the mask so it is
                // clipped along with the bar.
                float n2 = currentScreen.getLife() * this.bossHpMask.getWidth() / currentScreen.getPhase();
                if (n2 < 1.0f) {
                    n2 = 1.0f;
                }
                if (this.bossIcon.getParent() != this.bossHpMask) {
                    this.bossIcon.setPosition(0.0f, 0.0f);
                    this.bossHpMask.addActor(this.bossIcon);
                }
                this.bossHpMask.setClip(0.0f, 0.0f, n2, this.bossHpMask.getHeight());
            }
            // The bar particle rides the clip edge, e.g. mask x 96 with a clip of 50 puts it at x
            // 146.
            this.bossHpBar.setX(this.bossHpMask.getX() + this.bossHpMask.getClipWidth());
        }
        else {
            // On the first refresh after the boss leaves, the life icons are rebuilt so the row
            // drops back to y 50.
            if (!this.needsBossReset) {
                refreshLifeIcons();
            }
            this.bossHpBar.setVisible(false);
            this.bossHpFill.setVisible(false);
            this.bossHpFrame.setVisible(false);
            this.bossFrame.setVisible(false);
            this.bossHpMask.setVisible(false);
            this.needsBossReset = true;
        }
        if (BattleHud.hasRage) {
            this.nuqiBarBack.setVisible(true);
            this.nuqiBarFront.setVisible(true);
            this.nuqiIcon.setVisible(true);
            this.nuqiMask.setClip(0.0f, 0.0f, width, this.nuqiMask.getHeight());
            // The back particle follows the clip's right edge, as the boss bar particle does.
            this.nuqiBarBack.setX(this.nuqiMask.getX() + this.nuqiMask.getClipWidth());
            this.nuqiMask.setVisible(true);
        }
        else {
            this.nuqiBarBack.setVisible(false);
            this.nuqiBarFront.setVisible(false);
            this.nuqiIcon.setVisible(false);
            this.nuqiMask.setVisible(false);
        }
    }

    public final Button getRightButton() {
        return this.rightButton;
    }

    public final Button getLeftButton() {
        return this.leftButton;
    }
}
