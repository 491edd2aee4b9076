/*
 * Runs a role-selection screen with four slots. Each slot is a Group built in initUi that holds a
 * background, a portrait, a label and two looping pedestal particles, and the static selectedIndex
 * (0 to 3) records which slot is shown. showRole slides the outgoing and incoming groups, updates
 * the arrows, banner, voice clip and hint text, then rebuilds the live preview unit through
 * setupRoleWheel. startBattle checks the same stage, save-slot, stageFlags and
 * RewardManager.claimed conditions before leaving for BossSelectScreen or the loading screen. The
 * calls have a required order: uiAtlas and yhAtlas must be loaded before initUi and initDecor read
 * them, initUi must fill roleGroups before initButtons and onEnter use them, and initButtons must
 * create the arrow buttons before onEnter and showRole touch them.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.ClipGroup;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.RewardManager;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.a.b.a.player.UserUnit;
import com.sg.a.b.a.player.Wing;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.GiftType;
import com.sg.ui.gift.ViewUtils;

public final class RoleSelectScreen extends com.sg.ui.gift.GiftPanel {
    /**
     * Static, so the chosen role carries over to later instances of the screen and can be read by
     * startBattle. Valid values are 0 to 3, matching the four-element arrays allocated in the
     * constructor.
     */
    public static int selectedIndex;
    private Image bannerTop;
    private Image bannerBottom;
    private ParticleActor fireEffectTop;
    private ParticleActor fireEffectMid;
    private ParticleActor fireEffectLow;
    private ParticleActor fireEffectHigh;
    private ParticleActor leftArrowIcon;
    private ParticleActor rightArrowIcon;
    TextureAtlas uiAtlas;
    private ParticleActor backIcon;
    private ParticleActor hideIcon;
    private IconButton leftButton;
    private IconButton rightButton;
    private Image[] bgImages;
    Image[] roleImages;
    private Image[] roleLabels;
    private ParticleActor[] pedestalBacks;
    private ParticleActor[] pedestalFronts;
    /**
     * Per-role x shift applied to each portrait after it is centred over its background. It is
     * filled in initUi, so the index matches roleImages.
     */
    private int[] roleOffsetsX;
    private TextureAtlas yhAtlas;
    Image decorBase;
    Image decorFloatA;
    Image decorFloatB;
    /**
     * One container per role. showRole, playEnterAnimation and onPrevious move and fade the whole
     * group, so the background, portrait, label and pedestals travel together.
     */
    Group[] roleGroups;
    Image levelBadge;
    /**
     * Starts true and is cleared by startBattle for roles 1 to 3 just before the screen is left.
     */
    boolean moveEnabled;
    /**
     * The shared unit from StageManager. setupRoleWheel reconfigures it for whichever role is
     * selected.
     */
    UserUnit roleWheel;
    /**
     * Kept so startBattle can remove exactly this bobbing/timer action from roleWheel before
     * leaving.
     */
    ParallelAction wheelAction;

    static {
        // The static field starts at role 0. initAtlases may then overwrite it based on stage
        // progress.
        RoleSelectScreen.selectedIndex = 0;
    }

    /**
     * Every per-role array gets exactly four slots, so indexes 0 to 3 are the only valid roles.
     * The groups and images are created later in initUi, not here.
     */
    public RoleSelectScreen() {
        super();
        this.bgImages = new Image[4];
        this.roleImages = new Image[4];
        this.roleGroups = new Group[4];
        this.pedestalBacks = new ParticleActor[4];
        this.pedestalFronts = new ParticleActor[4];
        this.roleLabels = new Image[4];
        this.moveEnabled = true;

    }

    // Slides the current role out and the role at index in; direction > 0 moves forward, < 0 backward.
    private void showRole(int direction, int index) {
        // Every group is hidden first. Each animation sequence below starts with its own visible
        // step, so only the outgoing and incoming groups reappear while the slide runs.
        for (int i = 0; i < this.roleImages.length; ++i) {
            this.roleGroups[i].setVisible(false);
        }

        // Forward move: the outgoing group travels left by half the design width plus half its own
        // width while fading over 0.3s. Forward moves onto index 0 are skipped. The order matters:
        // these actions are built before selectedIndex is reassigned, so they target the old
        // group.
        if (direction > 0 && index != 0) {
            this.roleGroups[RoleSelectScreen.selectedIndex]
                    .addAction(Actions.sequence(Actions.visible(true), new ClearFlagAction(this), Actions
                            .moveTo(this.roleGroups[RoleSelectScreen.selectedIndex].getX(), this.roleGroups
                                    [RoleSelectScreen.selectedIndex].getY()), Actions.alpha(1.0f), Actions
                            .parallel(Actions.alpha(0.0f, 0.3f), Actions
                                    .moveBy(-GameApp.designWidth / 2 - this.roleGroups[RoleSelectScreen.selectedIndex]
                                            .getWidth() / 2.0f, 0.0f, 0.3f)), Actions
                            .visible(false), new SetFlagAction(this)));
            // The incoming group starts at x = designWidth and moves left by the same distance,
            // ending centred. For example, with a design width of 800 and a group 300 wide, it
            // moves by -550 from 800 to 250, which is (800 - 300) / 2.
            this.roleGroups[index]
                    .addAction(Actions.sequence(Actions.visible(false), new ClearFlagDelayAction(this), Actions
                            .moveTo(GameApp.designWidth, this.roleGroups[index]
                                    .getY()), Actions.alpha(0.0f), Actions.visible(true), Actions
                            .parallel(Actions.alpha(1.0f, 0.3f), Actions
                                    .moveBy(-GameApp.designWidth / 2 - this.roleGroups[index]
                                            .getWidth() / 2.0f, 0.0f, 0.3f)), new SetFlagDelayAction(this)));
        }
        // Backward move mirrors the forward case: the outgoing group goes right. Direction 0, as
        // passed from onEnter, matches neither block, so no slide runs and the group is simply
        // shown by the setVisible call further down.
        if (direction < 0 && index != this.roleImages.length - 1) {
            this.roleGroups[RoleSelectScreen.selectedIndex]
                    .addAction(Actions.sequence(Actions.visible(true), new ClearFlagFadeAction(this), Actions
                            .moveTo(this.roleGroups[RoleSelectScreen.selectedIndex].getX(), this.roleGroups
                                    [RoleSelectScreen.selectedIndex].getY()), Actions.alpha(1.0f), Actions
                            .parallel(Actions.alpha(0.0f, 0.3f), Actions
                                    .moveBy(GameApp.designWidth / 2 + this.roleGroups[RoleSelectScreen.selectedIndex]
                                            .getWidth() / 2.0f, 0.0f, 0.3f)), Actions
                            .visible(false), new SetFlagFadeAction(this)));
            // The incoming group starts just off the left edge, at the position from
            // ActorLayout.leftOutsidePosition, and moves right by half the design width plus half
            // its width to land centred.
            this.roleGroups[index]
                    .addAction(Actions.sequence(Actions.visible(false), new ClearFlagTimedAction(this), Actions
                                    .moveTo(ActorLayout.leftOutsidePosition(this.roleGroups[index]).x,
                                            this.roleGroups[index].getY()), Actions.alpha(0.0f), Actions.visible(true), Actions
                                    .parallel(Actions.alpha(1.0f, 0.3f), Actions
                                            .moveBy(GameApp.designWidth / 2 + this.roleGroups[index]
                                                    .getWidth() / 2.0f, 0.0f, 0.3f)),
                            new SetFlagTimedAction(this)));
        }
        // The index is reassigned only after both animations are built, because the outgoing
        // sequence needs the old value.
        RoleSelectScreen.selectedIndex = index;
        // Role 3 with stageFlags[3] set and a stage from 2 to 10 opens an auto-closing OPEN_YH
        // gift panel on the top layer.
        if (index == 3 && GameState.getStage() <= 10 && GameState.stageFlags[3] && GameState.getStage() > 1) {
            new GiftPanel(this).setType(GiftType.OPEN_YH).setAutoClose(true).build()
                    .showAt(LayerType.top).onFinish(new UltramanSelectTask(this));
        }
        // The choose-text particle appears only when the role's flag is clear. These are the same
        // flags that initUi uses to dim a role to 0.1 tint.
        if (!GameState.stageFlags[RoleSelectScreen.selectedIndex]) {
            StageManager.findParticle("ui_choose_text").spawn(this.roleGroups[RoleSelectScreen
                    .selectedIndex], 135.0f, 320.0f);
        }
        // The left arrow and its particle are hidden at the first role, and the right arrow at the
        // last, so the user cannot step outside 0 to 3.
        if (RoleSelectScreen.selectedIndex == 0) {
            this.leftButton.setVisible(false);
            this.leftArrowIcon.setVisible(false);
        } else {
            this.leftButton.setVisible(true);
            this.leftArrowIcon.setVisible(true);
        }
        if (RoleSelectScreen.selectedIndex == 3) {
            this.rightButton.setVisible(false);
            this.rightArrowIcon.setVisible(false);
        } else {
            this.rightButton.setVisible(true);
            this.rightArrowIcon.setVisible(true);
        }
        // The previous clip is stopped before the next one plays, so voice lines never overlap.
        // Roles 0 to 2 pick one of three clips through MathUtils.random(1, 3), whose bounds are
        // inclusive. For example, index 1 can give "chuchang2_3.mp3". Index 3 makes selectedIndex
        // + 1 equal 4, which falls to the single fixed clip.
        SoundManager.stopAllSounds();
        if (RoleSelectScreen.selectedIndex + 1 <= 3) {
            SoundManager.playSound("chuchang" + (RoleSelectScreen.selectedIndex + 1) + "_" + MathUtils
                    .random(1, 3) + ".mp3");
        } else {
            SoundManager.playSound("chuchang4.mp3");
        }
        // Makes the selected group visible even when no slide ran, which is the direction 0 case.
        this.roleGroups[RoleSelectScreen.selectedIndex].setVisible(true);
        // The banner and the preview unit are rebuilt for the new index on every switch.
        this.alignBanner();
        this.setupRoleWheel();
        // These hint conditions are the same ones startBattle uses to refuse a start, so the
        // message appears before the user presses start. Role 3 is exempt once claimed[1] is set.
        switch (RoleSelectScreen.selectedIndex) {
            case 1: {
                if ((GameState.getStage() < 2 && GameState.getSaveSlot() <= 0) || GameState.stageFlags[1]) {
                    HintView.showMessage("第一关后开启");
                }
                break;
            }
            case 2: {
                if ((GameState.getStage() < 6 && GameState.getSaveSlot() <= 0) || GameState.stageFlags[2]) {
                    HintView.showMessage("第六关后开启，需要所有强化满2级");
                }
                break;
            }
            case 3: {
                if (!RewardManager.claimed[1]
                        && ((GameState.getStage() < 10 && GameState.getSaveSlot() <= 0) || GameState.stageFlags[3])) {
                    HintView.showMessage("第十关后开启，需要所有强化满3级");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static entry point that takes the screen as a parameter, so listener objects can trigger a
     * private showRole.
     */
    static void switchRole(RoleSelectScreen screen, int direction, int index) {
        screen.showRole(direction, index);
    }

    // Start button: asks for locked content first, otherwise launches the battle with the selected role.
    static void startBattle(RoleSelectScreen screen) {
        // Writes a console trace on every start press.
        System.out.println("进击");
        // While claimed[0] is unset past stage 1 and DebugFlags.enabled is set, every start press
        // shows this prompt instead of checking the role.
        if (!RewardManager.claimed[0] && GameState.getStage() > 1 && DebugFlags.enabled) {
            new GiftPanel(BattleHud.screen).setType(GiftType.OPEN_ADVANCED_FUNCTION).build()
                    .setAutoClose(true).showAt(LayerType.top).onFinish(new SelectFirstUltramanListener(screen));
        } else {
            switch (selectedIndex) {
                case 0: {
                    // In story mode (mode 0) the start button goes to the stage map instead of
                    // launching. Unlike the other roles, role 0 leaves moveEnabled and the wheel
                    // action untouched before leaving.
                    if (BattleController.getMode() == 0) {
                        screen.onPrevious(new BossSelectScreen());
                        break;
                    }
                    LoadingScreen.showLoading(1, screen);
                    break;
                }
                case 1: {
                    if ((GameState.getStage() < 2 && GameState.getSaveSlot() <= 0) || GameState.stageFlags[1]) {
                        HintView.showMessage("第一关后开启");
                        break;
                    }
                    if (!RewardManager.claimed[0]) {
                        new GiftPanel(screen).setType(GiftType.OPEN_ADVANCED_FUNCTION).setAutoClose(true).build()
                                .showAt(LayerType.top).onFinish(new SelectUltramanAltListener(screen));
                        break;
                    }
                    screen.moveEnabled = false;
                    screen.roleWheel.removeAction(screen.wheelAction);
                    if (BattleController.getMode() == 0) {
                        screen.onPrevious(new BossSelectScreen());
                        break;
                    }
                    LoadingScreen.showLoading(1, screen);
                    break;
                }
                case 2: {
                    if ((GameState.getStage() < 6 && GameState.getSaveSlot() <= 0) || GameState.stageFlags[2]) {
                        HintView.showMessage("第六关后开启，需要所有强化满2级");
                        break;
                    }
                    if (!RewardManager.claimed[0]) {
                        new GiftPanel(screen).setAutoClose(true).setType(GiftType.OPEN_ADVANCED_FUNCTION).build()
                                .showAt(LayerType.top).onFinish(new SelectUltramanListenerC(screen));
                        break;
                    }
                    screen.moveEnabled = false;
                    screen.roleWheel.removeAction(screen.wheelAction);
                    if (BattleController.getMode() == 0) {
                        screen.onPrevious(new BossSelectScreen());
                        break;
                    }
                    LoadingScreen.showLoading(1, screen);
                    break;
                }
                case 3: {
                    if (!RewardManager.claimed[1]) {
                        if ((GameState.getStage() < 10 && GameState.getSaveSlot() <= 0) || GameState.stageFlags[3]) {
                            HintView.showMessage("第十关后开启，需要所有强化满3级");
                            break;
                        }
                        if (!RewardManager.claimed[0]) {
                            new GiftPanel(screen).setAutoClose(true).setType(GiftType.OPEN_ADVANCED_FUNCTION).build()
                                    .showAt(LayerType.top).onFinish(new SelectUltramanRefreshListener(screen));
                            break;
                        }
                        screen.moveEnabled = false;
                        screen.roleWheel.removeAction(screen.wheelAction);
                        if (BattleController.getMode() == 0) {
                            screen.onPrevious(new BossSelectScreen());
                            break;
                        }
                        LoadingScreen.showLoading(1, screen);
                        break;
                    }
                    screen.moveEnabled = false;
                    screen.roleWheel.removeAction(screen.wheelAction);
                    if (BattleController.getMode() == 0) {
                        screen.onPrevious(new BossSelectScreen());
                        break;
                    }
                    LoadingScreen.showLoading(1, screen);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Index 0 aligns the bottom banner to the top one with a -8 offset. Other indexes step the
     * bottom banner right by 20 per role from the top banner's x - 8. For example, index 2 gives
     * bannerTop.x + 32.
     */
    private void alignBanner() {
        if (RoleSelectScreen.selectedIndex == 0) {
            ActorLayout.alignLeftWithOffset(this.bannerTop, this.bannerBottom, -8.0f);
        } else {
            this.bannerBottom.setX(this.bannerTop.getX() + -8.0f + RoleSelectScreen.selectedIndex * 20);
        }
    }

    /**
     * Adds the extra decoration for role 3 only. It needs yhAtlas to be loaded and roleGroups[3]
     * to exist, so it runs from initUi after the group loop. Each particle is spawned at 0,0 and
     * then given its final local position.
     */
    final void initDecor() {
        this.decorBase = new Image(this.yhAtlas.findRegion("22"));
        this.decorFloatA = new Image(this.yhAtlas.findRegion("23"));
        this.decorFloatB = new Image(this.yhAtlas.findRegion("24"));
        this.decorBase.setPosition(-114.0f, -63.0f);
        this.decorFloatA.setPosition(-24.0f, 10.0f);
        this.decorFloatB.setPosition(216.0f, 130.0f);
        this.roleGroups[3].addActor(this.decorBase);
        this.roleGroups[3].addActor(this.decorFloatA);
        this.roleGroups[3].addActor(this.decorFloatB);
        this.fireEffectTop = StageManager.findParticle("gingafire1").spawn(this.roleGroups[3], 0.0f, 0.0f);
        this.fireEffectTop.setPosition(131.0f, 123.0f);
        this.fireEffectMid = StageManager.findParticle("gingafire4").spawn(this.roleGroups[3], 0.0f, 0.0f);
        this.fireEffectMid.setPosition(76.0f, 134.0f);
        // After a 0.9s delay, fireEffectMid runs the FireEffectAction step once.
        this.fireEffectMid.addAction(Actions.sequence(Actions.delay(0.9f), new FireEffectAction(this)));
        this.fireEffectLow = StageManager.findParticle("gingafire3").spawn(this.roleGroups[3], 0.0f, 0.0f);
        this.fireEffectHigh = StageManager.findParticle("gingafire3").spawn(this.roleGroups[3], 0.0f, 0.0f);
        this.fireEffectLow.setPosition(9.0f, 57.0f);
        this.fireEffectHigh.setPosition(257.0f, 192.0f);
        // Each float image and fire particle bobs forever by moving out and back by the same
        // amount, so it never drifts. The paired images, and the paired particles, move in
        // opposite directions so they stay out of phase.
        this.decorFloatA.addAction(Actions
                .forever(Actions.sequence(Actions.moveBy(0.0f, 20.0f, 1.5f), Actions.moveBy(0.0f,
                        -20.0f, 1.5f))));
        this.decorFloatB.addAction(Actions
                .forever(Actions.sequence(Actions.moveBy(0.0f, -20.0f, 1.5f), Actions
                        .moveBy(0.0f, 20.0f, 1.5f))));
        this.fireEffectLow.addAction(Actions
                .forever(Actions.sequence(Actions.moveBy(0.0f, 30.0f, 2.5f), Actions
                        .moveBy(0.0f, -30.0f, 2.5f))));
        this.fireEffectHigh.addAction(Actions
                .forever(Actions.sequence(Actions.moveBy(0.0f, -30.0f, 2.5f), Actions
                        .moveBy(0.0f, 30.0f, 2.5f))));
        // When the role-3 flag is set, all four fires are hidden and the three images are dimmed
        // to 0.1, matching how initUi dims flagged roles.
        if (GameState.stageFlags[3]) {
            this.fireEffectTop.setVisible(false);
            this.fireEffectMid.setVisible(false);
            this.fireEffectLow.setVisible(false);
            this.fireEffectHigh.setVisible(false);
            ViewUtils.setTint(this.decorFloatA, 0.1f);
            ViewUtils.setTint(this.decorFloatB, 0.1f);
            ViewUtils.setTint(this.decorBase, 0.1f);
        } else {
            this.fireEffectTop.setVisible(true);
            this.fireEffectMid.setVisible(true);
            this.fireEffectLow.setVisible(true);
            this.fireEffectHigh.setVisible(true);
        }
    }

    /**
     * Rebuilds the live preview for selectedIndex. The old level badge is removed first so
     * repeated switches do not stack badges. The StageManager layers are then added to the panel
     * group, and the game state is set to the selected level with shield 0 and a reset gun level.
     * The shared user unit is set up at 200,185 with 1000 life and started emitting.
     */
    private void setupRoleWheel() {
        StageManager.getUserUnit().clear();
        final ClipGroup actorGroup = super.getPanelGroup();
        if (this.levelBadge != null) {
            this.levelBadge.remove();
        }
        (this.levelBadge = new Image(this.uiAtlas.findRegion("l1"))).setPosition(300.0f, 20.0f);
        actorGroup.addActor(this.levelBadge);
        actorGroup.addActor(StageManager.getDropGroup());
        actorGroup.addActor(StageManager.getBulletLayer());
        actorGroup.addActor(StageManager.getOverlayGroup());
        actorGroup.addActor(StageManager.getPlayerGroup());
        GameState.setLevel(RoleSelectScreen.selectedIndex);
        GameState.setShieldLevel(0);
        GameState.resetGunLevel();
        this.roleWheel = StageManager.getUserUnit();
        this.roleWheel.setupCharacter(RoleSelectScreen.selectedIndex);
        this.roleWheel.setInvincibleTime(0.0f);
        this.roleWheel.setPosition(200.0f, 185.0f);
        this.roleWheel.setActive(true);
        this.roleWheel.setLife(1000);
        this.roleWheel.startAllEmitters();
        StageManager.clearDrops();
        final Wing[] wings = this.roleWheel.getWings();
        for (int i = 0; i < wings.length; ++i) {
            // Each call adds a new endless 10px, 4s wing bob on top of whatever actions the wings
            // already carry.
            wings[i].addAction(Actions.forever(Actions.sequence(Actions.moveBy(0.0f, -10.0f,
                    2.0f), Actions.moveBy(0.0f, 10.0f, 2.0f))));
        }
        // Runs LevelTimerAction alongside a 10px, 2s bob. The action is kept in wheelAction so
        // startBattle can remove it by reference.
        this.wheelAction = Actions
                .parallel(new LevelTimerAction(this, actorGroup), Actions.forever(Actions.sequence(Actions
                        .moveBy(0.0f, -10.0f, 1.0f), Actions.moveBy(0.0f, 10.0f, 1.0f))));
        this.roleWheel.addAction(this.wheelAction);
        // Clips to a 20px inset on every side. For example, a 400x300 panel group draws only
        // inside 20,20 to 380,280, that is, 360 by 260.
        actorGroup.setClip(20.0f, 20.0f, actorGroup.getWidth() - 40.0f, actorGroup.getHeight()
                - 40.0f);
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        HintView.showHud();
        (this.leftArrowIcon = StageManager.findParticle("ui_tongyongZuo").spawnAt(0.0f, 0.0f)).setLooping(true);
        ActorLayout
                .placeAtCenterWithOffset(this.leftButton, this.leftArrowIcon, 0.0f, 0.0f);
        (this.rightArrowIcon = StageManager.findParticle("ui_tongyongYou").spawnAt(0.0f, 0.0f)).setLooping(true);
        ActorLayout.placeAtCenterWithOffset(this.rightButton, this.rightArrowIcon, 0.0f, 0.0f);
        (this.backIcon = StageManager.findParticle("ui_xuanrenFanhui").spawnAt(0.0f, 0.0f)).setLooping(true);
        ActorLayout.placeAtCenterWithOffset(super.getBackButton(), this.backIcon, 0.0f, 0.0f);
        (this.hideIcon = StageManager.findParticle("ui_xuanrenYinjie").spawnAt(0.0f, 0.0f)).setLooping(true);
        ActorLayout.placeAtCenterWithOffset(super.getOkButton(), this.hideIcon, 0.0f, 0.0f);
        for (int i = 0; i < this.pedestalBacks.length; ++i) {
            this.pedestalFronts[i] = StageManager.findParticle("ui_xuanrenPingtaiXia").spawnAt
                    (0.0f, 0.0f);
            this.pedestalFronts[i].setLooping(true);
            this.pedestalBacks[i] = StageManager.findParticle("ui_xuanrenPingtaiShang").spawnAt
                    (0.0f, 0.0f);
            this.pedestalBacks[i].setLooping(true);
            this.roleGroups[i].addActor(this.pedestalBacks[i]);
            this.roleGroups[i].addActor(this.pedestalFronts[i]);
            // The back pedestal is placed below the background and nudged 140 right and 10 up. The
            // front pedestal is centred on the background, offset 2 left and 40 up.
            ActorLayout.placeBelowBottom(this.bgImages[i], this.pedestalBacks[i], 0.0f);
            ViewUtils.shiftPosition(this.pedestalBacks[i], 140.0f, 10.0f);
            ActorLayout.placeAtCenterWithOffset(this.bgImages[i], this.pedestalFronts[i], -2.0f
                    , 40.0f);
        }
        this.showRole(0, RoleSelectScreen.selectedIndex);
        this.showGiftButton();
    }

    @Override
    public final void onLoad() {
        super.onLoad();
        StageManager.getUserUnit().setInvincibleTime(0.0f);
        StageManager.updateUnits();
        StageManager.updateBallObjects();
        ActorLayout.placeAtCenterWithOffset(super.getBackButton(), this.backIcon, 0.0f, 0.0f);
        ActorLayout.placeAtCenterWithOffset(super.getOkButton(), this.hideIcon, 0.0f, 0.0f);
    }

    @Override
    public final void onPrevious(final GameScreen target) {
        super.onPrevious(target);
        StageManager.clearDrops();
        LayerManager.getLayer(LayerType.ui).clearListeners();
        for (int i = 0; i < this.roleGroups.length; ++i) {
            this.roleGroups[i].clearActions();
            this.roleGroups[i].addAction(Actions.moveTo(this.roleGroups[i].getX(), GameApp
                    .designHeight + 20, 0.5f));
        }
        this.leftButton.addAction(Actions.alpha(0.0f, 0.5f));
        this.leftArrowIcon.setVisible(false);
        this.bannerTop.addAction(Actions.alpha(0.0f, 0.5f));
        this.bannerBottom.addAction(Actions.alpha(0.0f, 0.5f));
        this.rightButton.addAction(Actions.alpha(0.0f, 0.5f));
        this.rightArrowIcon.setVisible(false);
    }

    @Override
    public final void dispose() {
        AtlasDisposer.disposeAll();
        super.dispose();
    }

    @Override
    public final void initAtlases() {
        super.initAtlases();
        for (int i = 0; i < 4; ++i) {
            System.out.println("GPlayData.roleIsLocked[i]:" + GameState.stageFlags[i]);
            if (GameState.stageFlags[i]) {
                ViewUtils.updateUnlockState(i);
            }
        }
        if (!GameState.stageFlags[3] && (RewardManager.claimed[1] || RewardManager.claimed[0])) {
            Achievement.unlock(8);
        }
        if (GameState.getStage() <= 1 && GameState.getSaveSlot() == 0) {
            RoleSelectScreen.selectedIndex = 0;
        } else if (GameState.getStage() <= 6 && GameState.getSaveSlot() == 0) {
            RoleSelectScreen.selectedIndex = 1;
        } else if (GameState.getStage() <= 10 && GameState.getSaveSlot() == 0) {
            RoleSelectScreen.selectedIndex = 2;
        } else if (GameState.getSaveSlot() > 0) {
            RoleSelectScreen.selectedIndex = 3;
        }
    }

    @Override
    public final void initSkyAndPlanetAtlases() {
        super.initSkyAndPlanetAtlases();
        // Both packs are queued with AtlasDisposer straight after loading, so dispose frees them
        // through disposeAll.
        this.uiAtlas = AssetManager.loadAtlas("ui/ui_ultramans.pack");
        this.yhAtlas = AssetManager.loadAtlas("ui/yh.pack");
        AtlasDisposer.addToDisposeQueue("ui/ui_ultramans.pack");
        AtlasDisposer.addToDisposeQueue("ui/yh.pack");
    }

    @Override
    public final void initBackground() {
        super.initBackground();
    }

    @Override
    public final void initUi() {
        super.initUi();
        this.bannerTop = new Image(this.uiAtlas.findRegion("01"));
        this.bannerBottom = new Image(this.uiAtlas.findRegion("02"));
        this.bannerTop.setPosition(0.0f, 360.0f);
        ActorLayout.centerHorizontally(this.bannerTop);
        LayerManager.addActor2(LayerType.ui, this.bannerTop);
        ActorLayout.alignLeftWithOffset(this.bannerTop, this.bannerBottom, 25.0f);
        LayerManager.addActor2(LayerType.ui, this.bannerBottom);
        ViewUtils.fadeOut(this.bannerTop);
        this.bannerBottom.setPosition(0.0f, 352.0f);
        ViewUtils.fadeOut(this.bannerBottom);
        this.alignBanner();
        super.addTitle(super.getAssetsAtlas().findRegion("004"));
        this.roleImages[0] = new Image(this.uiAtlas.findRegion("010"));
        this.roleImages[1] = new Image(this.uiAtlas.findRegion("009"));
        this.roleImages[2] = new Image(this.uiAtlas.findRegion("008"));
        this.roleImages[3] = new Image(this.uiAtlas.findRegion("011"));
        this.roleLabels[0] = new Image(this.uiAtlas.findRegion("022"));
        this.roleLabels[1] = new Image(this.uiAtlas.findRegion("023"));
        this.roleLabels[2] = new Image(this.uiAtlas.findRegion("024"));
        this.roleLabels[3] = new Image(this.uiAtlas.findRegion("025"));
        // One x offset per role, in the same order as roleImages.
        this.roleOffsetsX = new int[] { 30, 30, -5, 0 };
        // Each group is assembled in local coordinates: the background at y 250, the portrait
        // placed relative to it and shifted by its x offset and 15 up, and the label centred over
        // the background. Its bounds take the background's width and the portrait's height, and
        // the group is then top-aligned and centred on screen.
        for (int i = 0; i < this.roleImages.length; ++i) {
            this.roleGroups[i] = new Group();
            LayerManager.addActor2(LayerType.ui, this.roleGroups[i]);
            this.bgImages[i] = new Image(super.getAssetsAtlas().findRegion("007"));
            this.roleGroups[i].addActor(this.bgImages[i]);
            this.roleGroups[i].addActor(this.roleImages[i]);
            this.roleGroups[i].addActor(this.roleLabels[i]);
            this.bgImages[i].setPosition(0.0f, 250.0f);
            ActorLayout.alignCenterXTo(this.bgImages[i], this.roleImages[i]);
            ActorLayout.placeBelowBottom(this.bgImages[i], this.roleImages[i], -10.0f);
            ViewUtils.shiftPosition(this.roleImages[i], this.roleOffsetsX[i], 15.0f);
            ActorLayout.alignCenterXTo(this.bgImages[i], this.roleLabels[i]);
            ActorLayout.placeAbove(this.bgImages[i], this.roleLabels[i], -85.0f);
            this.roleGroups[i].setVisible(false);
            this.roleGroups[i].setBounds(0.0f, 0.0f, this.bgImages[i].getWidth(),
                    this.roleImages[i].getHeight());
            ActorLayout.alignTop(this.roleGroups[i]);
            ActorLayout.centerHorizontally(this.roleGroups[i]);
            // Prints each group's resulting position to the console.
            System.out.println("xxx:" + this.roleGroups[i].getX() + "," + this.roleGroups[i].getY());
        }
        this.initDecor();
        // Only group 0 starts visible. showRole later switches to the saved index.
        this.roleGroups[0].setVisible(true);
        // Every role whose flag is set has its portrait, background and label dimmed to 0.1.
        for (int i = 0; i < GameState.stageFlags.length; ++i) {
            if (GameState.stageFlags[i]) {
                ViewUtils.setTint(this.roleImages[i], 0.1f);
                ViewUtils.setTint(this.bgImages[i], 0.1f);
                ViewUtils.setTint(this.roleLabels[i], 0.1f);
            }
        }
    }

    @Override
    public final void initButtons() {
        super.initButtons();
        super.initGiftButtons(super.getAssetsAtlas().findRegion("014"), super.getAssetsAtlas()
                .findRegion("016"), super.getAssetsAtlas().findRegion("015"), super.getAssetsAtlas
                ().findRegion("017"));
        this.leftButton = new IconButton(super.getAssetsAtlas().findRegion("005"))
                .setCallback(new LeftArrowClickListener(this)).placeAtOrigin();
        this.rightButton = new IconButton(super.getAssetsAtlas().findRegion("006"))
                .setCallback(new RightArrowClickListener(this)).placeAtOrigin();
        ViewUtils.fadeOut(this.leftButton);
        ViewUtils.fadeOut(this.rightButton);
        this.leftButton.setX(60.0f);
        ActorLayout.placeBelowBottom(this.roleGroups[0], this.leftButton, 220.0f);
        LayerManager.addActor2(LayerType.ui, this.leftButton);
        ActorLayout.placeBelowBottom(this.roleGroups[0], ActorLayout
                .alignRight(this.rightButton, 60.0f), 220.0f);
        LayerManager.addActor2(LayerType.ui, this.rightButton);
        this.leftButton.setVisible(false);
    }

    @Override
    public final void onInit() {
        super.onInit();
        LayerManager.getLayer(LayerType.ui).addListener(new RoleSwipeListener(this));
        super.setListeners(new BackClickListener(this), new StartBattleListener(this));
        setCallback(new EnableFlagCallback(this));
    }

    @Override
    public final void playEnterAnimation() {
        super.playEnterAnimation();
        this.roleGroups[0].addAction(Actions.alpha(1.0f, 1.0f));
        this.leftButton.addAction(Actions.alpha(1.0f, 1.0f));
        this.rightButton.addAction(Actions.alpha(1.0f, 1.0f));
        for (int i = 0; i < this.roleImages.length; ++i) {
            this.roleGroups[i]
                    .addAction(Actions.sequence(Actions.moveTo(this.roleGroups[i].getX(), 410.0f, 0.5f), Actions
                            .forever(Actions.sequence(Actions.moveBy(0.0f, -10.0f, 1.5f), Actions.moveBy(0.0f, 10.0f, 1.5f)))));
        }
        this.bannerTop.addAction(Actions.alpha(1.0f, 0.5f));
        this.bannerBottom.addAction(Actions.alpha(1.0f, 0.5f));
    }
}
