/*
 * Upgrade screen built on GiftPanel. It shows six enhance slots and a panel with the selected
 * slot's costs and reward rows. Its setup hooks depend on one another: initSkyAndPlanetAtlases
 * loads the atlas that initUi, initButtons and onEnter read, and initAtlases sets rowOffsetY
 * before onEnter uses it for positions. onEnter rebuilds the slots, the panel and the hints from
 * UpgradeData, and onLoad refreshes the crystal badge and unlocks level achievements. The static
 * guideStep drives the tutorial through the three guide listeners, moving from 8 to 9, then 12,
 * then -1.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.enhance.EnhanceDialog;
import com.sg.a.b.d.enhance.EnhanceSlot;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.GiftPanel;
import com.sg.ui.gift.GiftType;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.a.ui.Message;
import com.sg.a.ui.UpgradeData;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.RewardManager;

public final class StrengthScreen extends GiftPanel {
    /**
     * BackButtonListener reads this value: 0 returns to the main menu, and any other value returns
     * to the rank screen.
     */
    public static int entryMode;
    /**
     * Tutorial step shared with the guide listeners. -1 is both the start value and the value set
     * when the tutorial ends. onEnter opens the first guide dialog only at 8.
     */
    public static int guideStep = -1;
    /**
     * Level cap. GuideStepTwoListener raises a level only while it is below this cap, and onLoad
     * counts a level at or above it as maxed.
     */
    public static int maxLevel = 5;
    /**
     * Six level copies indexed like slots. onEnter reloads them from UpgradeData, and
     * GuideStepTwoListener increments entry 1.
     */
    int[] levels;
    /**
     * One row per slot with five values each. The gem badges built in onEnter repeat these values.
     */
    private int[][] costTable;
    private TextureAtlas atlas;
    /**
     * For each slot, five images of one repeated region, passed to that slot.
     */
    private Image[][] levelIcons;
    /**
     * For each slot, five badges using the regions lv1 to lv4 and max.
     */
    private Image[][] levelBadges;
    /**
     * Image placed at y 75 and right-aligned. The crystal badge and the gem particle are
     * positioned against it.
     */
    private Image anchorImage;
    /**
     * Crystal count badge. refreshEffect removes the old one before adding its replacement.
     */
    private BadgeActor effect;
    /**
     * Particle centred on the base ok button, and centred there again in onLoad.
     */
    private ParticleActor selectHint;
    /**
     * Particle centred on the shop button.
     */
    private ParticleActor shopHint;
    /**
     * Either -10 or 0, set in initAtlases. Slot rows multiply it by 1, 3 or 5, and the panel
     * multiplies it by 6.
     */
    int rowOffsetY;
    /**
     * Slot whose level the panel shows. It is reset to 0 in onEnter and set by ItemSlotCallback.
     */
    int selectedIndex;
    EnhanceSlot[] slots;
    EnhanceDialog strengthPanel;
    /**
     * Extra copy of slot 1, created only when tutorial step 8 is pending.
     */
    EnhanceSlot guideSlot;
    private IconButton shopButton;

    /**
     * Switches the panel to the slot at index and shows level lvl, then plays the bounce. Callers
     * pass that slot's stored level, for example applyLevel(1, levels[1]).
     */
    void applyLevel(int index, int lvl) {
        System.out.println(index + "," + this.levels[index]);
        this.strengthPanel.setCategory(index);
        EnhanceDialog.showLevel(lvl);
        this.playScaleAnimation();
    }

    /**
     * Badge showing val with offset -7. onEnter uses it for the coin, suite and praise reward
     * badges.
     */
    private BadgeActor createCoinIcon(int val) {
        return new BadgeActor(this.atlas.findRegion("038"), val, -7);
    }

    /**
     * Badge showing a cost value with offset 0. onEnter creates one for each costTable entry.
     */
    private BadgeActor createGemIcon(int val) {
        return new BadgeActor(this.atlas.findRegion("008"), val, 0);
    }

    /**
     * Opens an overflow-type gift panel for this screen on the top layer. OverflowGiftListener
     * handles its finish.
     */
    void showOverflowGift() {
        new com.sg.a.b.d.popup.about.GiftPanel(this).setType(GiftType.OVERFLOW_GIFT).build().showAt(LayerType.top)
            .onFinish(new OverflowGiftListener(this));
    }

    /**
     * Four scale steps of 0.1 s each, to 0.8, 1.1, 0.9 and then 1.0. A bounce lasts 0.4 s and ends
     * at normal size, pivoting on the origin set in onEnter.
     */
    private void playScaleAnimation() {
        strengthPanel.addAction(Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f, 0.1f),
                Actions.scaleTo(1.1f, 1.1f, 0.1f),
                Actions.scaleTo(0.9f, 0.9f, 0.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.1f)));
    }

    /**
     * Arrays are sized for six slots. The slots, the panel and the images are built later in
     * onEnter.
     */
    public StrengthScreen() {
        this.levels = new int[6];
        this.levelIcons = new Image[6][];
        this.levelBadges = new Image[6][];
        this.selectedIndex = 0;
        this.rowOffsetY = 0;
    }

    /**
     * Rebuilds the screen state on every entry. It reloads levels, creates the images, slots, cost
     * table and panel, places the particle hints, and then starts tutorial step 8 if it is pending
     * and not yet achieved.
     */
    @Override
    public void onEnter() {
        super.onEnter();
        HintView.showHud();
        for (int i = 0; i < this.levels.length; ++i) {
            this.levels[i] = UpgradeData.levels[i].getLevel();
        }
        // Each slot gets its own Image instances, because a scene2d actor can have only one
        // parent.
        for (int i = 0; i < 6; ++i) {
            this.levelIcons[i] = new Image[] {
                new Image(this.atlas.findRegion("015")),
                new Image(this.atlas.findRegion("015")),
                new Image(this.atlas.findRegion("015")),
                new Image(this.atlas.findRegion("015")),
                new Image(this.atlas.findRegion("015"))
            };
            this.levelBadges[i] = new Image[] {
                new Image(this.atlas.findRegion("lv1")),
                new Image(this.atlas.findRegion("lv2")),
                new Image(this.atlas.findRegion("lv3")),
                new Image(this.atlas.findRegion("lv4")),
                new Image(this.atlas.findRegion("max"))
            };
        }
        // Two columns at x 20 and 250; rowOffsetY is scaled 1x, 3x, 5x per row pair, e.g. slot 4
        // sits at y 385 + 5 * -10 = 335 on short screens.
        this.slots = new EnhanceSlot[] {
            new EnhanceSlot(new Image(this.atlas.findRegion("047")), new Image(this.atlas.findRegion("027")),
                new Image(this.atlas.findRegion("030")), this.levelIcons[0], this.levelBadges[0],
                20.0f, 90 + this.rowOffsetY, 0, this.levels[0]),
            new EnhanceSlot(new Image(this.atlas.findRegion("048")), new Image(this.atlas.findRegion("027")),
                new Image(this.atlas.findRegion("030")), this.levelIcons[1], this.levelBadges[1],
                250.0f, 130 + this.rowOffsetY, 1, this.levels[1]),
            new EnhanceSlot(new Image(this.atlas.findRegion("049")), new Image(this.atlas.findRegion("027")),
                new Image(this.atlas.findRegion("030")), this.levelIcons[2], this.levelBadges[2],
                20.0f, 235 + 3 * this.rowOffsetY, 2, this.levels[2]),
            new EnhanceSlot(new Image(this.atlas.findRegion("050")), new Image(this.atlas.findRegion("027")),
                new Image(this.atlas.findRegion("030")), this.levelIcons[3], this.levelBadges[3],
                250.0f, 280 + 3 * this.rowOffsetY, 3, this.levels[3]),
            new EnhanceSlot(new Image(this.atlas.findRegion("051")), new Image(this.atlas.findRegion("027")),
                new Image(this.atlas.findRegion("030")), this.levelIcons[4], this.levelBadges[4],
                20.0f, 385 + 5 * this.rowOffsetY, 4, this.levels[4]),
            new EnhanceSlot(new Image(this.atlas.findRegion("052")), new Image(this.atlas.findRegion("027")),
                new Image(this.atlas.findRegion("030")), this.levelIcons[5], this.levelBadges[5],
                250.0f, 430 + 5 * this.rowOffsetY, 5, this.levels[5])
        };
        // Every slot reports selection to a new ItemSlotCallback, which updates selectedIndex and
        // the panel.
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i].build().setListeners(new ItemSlotCallback(this), new ItemSelectListener(this));
        }
        this.selectedIndex = 0;
        // Drops the panel left over from an earlier entry before a new one is built. The field is
        // still null on the first entry.
        if (strengthPanel != null) strengthPanel.remove();
        Image navImage = new Image(this.atlas.findRegion("006"));
        Image navImage2 = new Image(this.atlas.findRegion("007"));
        // Row i holds the five costs for slot i. EnhanceSlot reads the same array through its
        // static field.
        this.costTable = new int[][] {
            {300, 500, 1200, 2400, 3600},
            {500, 1500, 2500, 3500, 5000},
            {1000, 2500, 5000, 10000, 20000},
            {2000, 3000, 5000, 10000, 20000},
            {3000, 5000, 10000, 20000, 30000},
            {5000, 10000, 20000, 30000, 50000}
        };
        EnhanceSlot.costTable = this.costTable;
        // These badges repeat costTable value for value, row by row, so a cost change has to be
        // made in both tables.
        Actor[][] gemIcons = new Actor[][] {
            {createGemIcon(300), createGemIcon(500), createGemIcon(1200), createGemIcon(2400), createGemIcon(3600)},
            {createGemIcon(500), createGemIcon(1500), createGemIcon(2500), createGemIcon(3500), createGemIcon(5000)},
            {createGemIcon(1000), createGemIcon(2500), createGemIcon(5000), createGemIcon(10000), createGemIcon(20000)},
            {createGemIcon(2000), createGemIcon(3000), createGemIcon(5000), createGemIcon(10000), createGemIcon(20000)},
            {createGemIcon(3000), createGemIcon(5000), createGemIcon(10000), createGemIcon(20000), createGemIcon(30000)},
            {createGemIcon(5000), createGemIcon(10000), createGemIcon(20000), createGemIcon(30000), createGemIcon(50000)}
        };
        Image coinBg = new Image(this.atlas.findRegion("039"));
        // Coin reward badges for the five steps: 10, 20, 30, 40 and 50.
        Actor[] coinIcons = new Actor[] {createCoinIcon(10), createCoinIcon(20), createCoinIcon(30), createCoinIcon(40), createCoinIcon(50)};
        Image suiteBg1 = new Image(this.atlas.findRegion("040"));
        Image suiteBg2 = new Image(this.atlas.findRegion("041"));
        // In the panel, the suite and praise rows alternate between two backgrounds. Entries 0, 2
        // and 4 use the first background, and entries 1 and 3 use the second.
        Actor[] suiteIcons = new Actor[] {createCoinIcon(1), createCoinIcon(50), createCoinIcon(2), createCoinIcon(100), createCoinIcon(3)};
        Image praiseBg1 = new Image(this.atlas.findRegion("042"));
        Image praiseBg2 = new Image(this.atlas.findRegion("043"));
        Actor[] praiseIcons = new Actor[] {createCoinIcon(1), createCoinIcon(50), createCoinIcon(2), createCoinIcon(100), createCoinIcon(3)};
        Image starOn = new Image(this.atlas.findRegion("044"));
        Image starHalf = new Image(this.atlas.findRegion("045"));
        Image starOff = new Image(this.atlas.findRegion("046"));
        // The panel y shifts by 6x rowOffsetY, e.g. 570 - 60 = 510 on short screens.
        strengthPanel = EnhanceDialog.create(navImage, navImage2, gemIcons,
            new Actor[][][] {
                {{coinBg, coinIcons[0]}, {coinBg, coinIcons[1]}, {coinBg, coinIcons[2]}, {coinBg, coinIcons[3]}, {coinBg, coinIcons[4]}},
                {{praiseBg1, praiseIcons[0]}, {praiseBg2, praiseIcons[1]}, {praiseBg1, praiseIcons[2]}, {praiseBg2, praiseIcons[3]}, {praiseBg1, praiseIcons[4]}},
                {{suiteBg1, suiteIcons[0]}, {suiteBg2, suiteIcons[1]}, {suiteBg1, suiteIcons[2]}, {suiteBg2, suiteIcons[3]}, {suiteBg1, suiteIcons[4]}},
                {{starOn, starOn, starOn, starOn, starOn}},
                {{starHalf, starHalf, starHalf, starHalf, starHalf}},
                {{starOff, starOff, starOff, starOff, starOff}}
            }, 570 + 6 * this.rowOffsetY,
            this.selectedIndex, this.levels[this.selectedIndex],
            new IconButton(this.atlas.findRegion("009")).setClickHandler(new LevelUpListener(this)).placeAtOrigin(),
            new Image(this.atlas.findRegion("011"))
        ).refresh();
        // The scale pivot sits 20 units right of the panel's centre, at y 700, so the bounce
        // pulses around that point.
        strengthPanel.setOrigin(strengthPanel.getWidth() / 2.0f + 20.0f, 700.0f);
        this.playScaleAnimation();
        // Shows slot 0 at its stored level, matching selectedIndex, which was reset to 0 above.
        // Slot 0 is highlighted next to match.
        this.applyLevel(0, this.levels[0]);
        this.slots[0].setActive(true);
        ParticleActor gemGlow = StageManager.findParticle("ui_qianghuaBaoshi").spawnAt(0.0f, 0.0f);
        gemGlow.setVisible(true);
        // Gem particle centred on the anchor image and shifted 23 units to the right.
        ActorLayout.placeAtCenterWithOffset(anchorImage, gemGlow, 23.0f, 0.0f);
        this.selectHint = StageManager.findParticle("ui_xuanrenYinjie").spawnAt(0.0f, 0.0f);
        this.selectHint.setVisible(true);
        ActorLayout.placeAtCenterWithOffset(super.getOkButton(), this.selectHint, 0.0f, 0.0f);
        this.shopHint = StageManager.findParticle("shangcheng93").spawnAt(0.0f, 0.0f);
        this.shopHint.setVisible(true);
        ActorLayout.placeAtCenterWithOffset(this.shopButton, this.shopHint, 0.0f, 0.0f);
        this.showGiftButton();
        // Step 8 runs only until GuideStepOneListener marks it achieved, so later entries skip
        // this block.
        if (StrengthScreen.guideStep == 8 && !GameState.isAchieved(StrengthScreen.guideStep)) {
            ParticleActor fxActor = StageManager.findParticle("jiaoxue1").spawnAt(0.0f, 0.0f);
            fxActor.setVisible(true);
            // The guide slot repeats slot 1 at the unshifted position 250,130, so it does not add
            // rowOffsetY. It starts disabled on the top layer until the first dialog is confirmed.
            this.guideSlot = new EnhanceSlot(new Image(this.atlas.findRegion("048")), new Image(this.atlas.findRegion("027")),
                new Image(this.atlas.findRegion("030")), this.levelIcons[1], this.levelBadges[1],
                250.0f, 130.0f, 1, this.levels[1]).build();
            this.guideSlot.setLayer(LayerType.top);
            this.guideSlot.setEnabled(false);
            // Confirming this dialog calls GuideStepOneListener.onConfirm, which continues the
            // tutorial at step 9.
            new PopupDialog(new String[] {Message.teach12.getText()}, true).setCallback(new GuideStepOneListener(this))
                .addButton(fxActor, 365.0f, 210.0f).addToLayer(LayerType.ui);
        }
    }

    /**
     * Skips the crystal badge refresh while the tutorial is at step 8, 9 or 12. It re-centres the
     * select hint, runs the base load, and then scans the six upgrade levels for achievements.
     */
    @Override
    public void onLoad() {
        if (StrengthScreen.guideStep != 8 && StrengthScreen.guideStep != 9 && StrengthScreen.guideStep != 12) {
            this.refreshEffect();
        }
        ActorLayout.placeAtCenterWithOffset(super.getOkButton(), this.selectHint, 0.0f, 0.0f);
        super.onLoad();
        // Unlock the achievements tied to upgrade levels.
        int numMaxLevels = 0;
        for (int i = 0; i < 6; ++i) {
            // Achievement 19 unlocks if any slot is at level 1.
            if (UpgradeData.levels[i].getLevel() == 1) {
                Achievement.unlock(19);
            }
            // Maxed slots 0 to 5 map to achievements 20, 21, 22, 24, 23 and 25. Slots 3 and 4 swap
            // the ids that 20 + i would give.
            if (UpgradeData.levels[i].getLevel() >= StrengthScreen.maxLevel) {
                if (i == 3) {
                    Achievement.unlock(24);
                } else if (i == 4) {
                    Achievement.unlock(23);
                } else {
                    Achievement.unlock(20 + i);
                }
                ++numMaxLevels;
            }
        }
        // Only when all six slots are maxed does achievement 26 unlock.
        if (numMaxLevels == 6) {
            Achievement.unlock(26);
        }
        // Achievement 8 needs stage flag 3 to be unset and either claimed flag 0 or claimed flag 1
        // to be set.
        if (!GameState.stageFlags[3] && (RewardManager.claimed[1] || RewardManager.claimed[0])) {
            Achievement.unlock(8);
        }
    }

    /**
     * Calls AtlasDisposer.disposeAll, which pairs with the addToDisposeQueue call for the strength
     * atlas, before the base cleanup.
     */
    @Override
    public void dispose() {
        AtlasDisposer.disposeAll();
        super.dispose();
    }

    /**
     * Logs the design size and picks rowOffsetY. A design height of 800 gives -10, and 854 gives
     * 0. This has to run before onEnter for the offset to reach the slot and panel positions.
     */
    @Override
    public void initAtlases() {
        System.out.println(GameApp.designWidth + "," + GameApp.designHeight);
        super.initAtlases();
        // Short screens move the slot rows up a little.
        if (GameApp.designHeight <= 800) {
            this.rowOffsetY = -10;
        } else {
            this.rowOffsetY = 0;
        }
    }

    /**
     * Loads the strength atlas and queues it for disposal. Every findRegion call on atlas in this
     * class needs this to have run first.
     */
    @Override
    public void initSkyAndPlanetAtlases() {
        super.initSkyAndPlanetAtlases();

        this.atlas = AssetManager.loadAtlas("ui/ui_strength.pack");
        AtlasDisposer.addToDisposeQueue("ui/ui_strength.pack");
    }

    /**
     * Spawns the background particle at the centre of the design area on the bottom layer.
     */
    @Override
    public void initBackground() {
        super.initBackground();
        StageManager.spawnParticle("ui_qianghuabeijing", LayerType.bottom.getGroup(), GameApp.designWidth / 2, GameApp.designHeight / 2, true);
    }

    /**
     * Adds the title, places the anchor image at y 75 against the right edge, creates the first
     * crystal badge, and then removes the base screen parts this screen does not show.
     */
    @Override
    public void initUi() {
        super.initUi();
        super.addTitle(this.atlas.findRegion("002"));
        super.getShopTitle().remove();
        this.anchorImage = new Image(this.atlas.findRegion("004"));
        LayerManager.addActor2(LayerType.ui, this.anchorImage);
        this.anchorImage.setY(75.0f);
        ActorLayout.alignRight(this.anchorImage, -1.0f);
        // refreshEffect positions the badge against anchorImage, so it has to come after the
        // anchor is placed.
        this.refreshEffect();
        super.getTripBackground().remove();
        super.getBannerBackground().remove();
        super.getPlanetTop().remove();
        super.getPlanetLeft().remove();
        super.getPlanetRight().remove();
        super.getShopPrice().remove();
        super.getFootTitle().remove();
        super.getBannerPanel().remove();
        super.getIlluminateEffect().remove();
    }

    /**
     * The shop button takes its image from MainMenuScreen.publicAtlas, not from this screen's
     * atlas. It sits 100 units left of the right edge at y 0 and opens the shop through
     * ShopButtonListener.
     */
    @Override
    public void initButtons() {
        super.initButtons();
        super.initGiftButtons(super.getAssetsAtlas().findRegion("014"), super.getAssetsAtlas().findRegion("016"),
            this.atlas.findRegion("005"), this.atlas.findRegion("032"));
        super.applyUnlockButtonDx();
        super.applyUnlockButtonDy();
        this.shopButton = new IconButton(MainMenuScreen.publicAtlas.findRegion("12")).placeAt(GameApp.designWidth - 100, 0.0f)
            .setCallback(new ShopButtonListener(this));
        LayerManager.addActor2(LayerType.ui, this.shopButton);
    }

    /**
     * Wires the base back and money buttons to BackButtonListener and MoneyGiftClickListener.
     */
    @Override
    public void onInit() {
        super.onInit();
        super.setListeners(new BackButtonListener(this), new MoneyGiftClickListener(this));
    }

    @Override
    public void playEnterAnimation() {
        super.playEnterAnimation();
    }

    /**
     * Replaces the badge with one showing the current GameState.getCrystals() value. The new badge
     * is scaled to 85% width, centred vertically on the anchor and placed 55 units in from the
     * anchor's left. Removing the old badge first keeps a single badge on the ui layer. It needs
     * anchorImage from initUi and is also called from RewardDoneListener after a granted gift.
     */
    public void refreshEffect() {
        if (this.effect != null) {
            this.effect.remove();
        }
        this.effect = new BadgeActor(this.atlas.findRegion("003"), GameState.getCrystals(), -4);
        this.effect.setScaleX(0.85f);
        ActorLayout.alignCenterYTo(this.anchorImage, this.effect);
        ActorLayout.alignLeftWithOffset(this.anchorImage, this.effect, 55.0f);
        LayerManager.addActor2(LayerType.ui, this.effect);
    }
}
