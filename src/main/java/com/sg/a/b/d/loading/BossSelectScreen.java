/*
 * Shows twelve boss icons in scrolling pages of three, with lock overlays on bosses at or beyond
 * maxUnlocked. An info panel holds the chosen boss's animation and picture, and a strip of page
 * images tracks the current page. initSkyAndPlanetAtlases must load rankAtlas and the drawables
 * before initUi builds pages and icons, and icons must exist before onInit attaches listeners.
 * Selection flows through the static bossNumber, which showSelected turns into currentPage, scroll
 * targets and panel contents; fling, pan and touch-up change currentPage and rescroll.
 * BattleController mode 0 and mode 1 differ in the starting boss, whether icons are tappable and
 * how attack proceeds.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sg.brironor.GameApp;
import com.sg.a.ui.GameData;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.GiftPanel;
import com.sg.ui.gift.ViewUtils;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.raltaria.actor.AnimActor;
import com.sg.raltaria.actor.AnimationManager;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.SoundManager;

public final class BossSelectScreen extends GiftPanel {
    /**
     * 1-based number of the selected boss, shared with the listeners; arrays are indexed with
     * bossNumber - 1.
     */
    static int bossNumber = 1;
    public static int bossCount = 12;
    /**
     * With 12 bosses this is ceil(12 / 3.0) = 4; fling keeps currentPage within 0 to pageCount -
     * 1.
     */
    public static int pageCount = (int) Math.ceil(bossCount / 3.0D);
    /**
     * Static, so the last boss picked in mode 1 outlives this instance; initAtlases restores it.
     */
    private static int lastBossNumber = 1;
    private TextureAtlas bossAtlas;
    private ParticleActor returnButton;
    private ParticleActor exitButton;
    LevelSelectGroup levelGroup;
    private Label levelLabel;
    TextureAtlas rankAtlas;
    private Image playthroughImage;
    public static BossSelectScreen instance;
    private ParticleActor currentMarker;
    private ParticleActor unlockedMarker;
    private int currentPage;
    /**
     * Read once when the instance is built; icons with index at or above this value are locked.
     * initAtlases adjusts it in mode 1.
     */
    private int maxUnlocked = GameState.getStage();
    /**
     * Key of the boss animation loaded for the panel, unloaded before the next one loads.
     */
    private String lastBossKey = null;
    /**
     * Vertical shift per boss index, applied after the zigzag placement.
     */
    private float[] iconOffsets = {-30.0F, -25.0F, 10.0F, -25.0F, -10.0F, 15.0F, 15.0F,
            -10.0F, -25.0F, -10.0F, 5.0F, 15.0F};
    public boolean inputEnabled = true;
    private float totalWidth;
    private float pageSpacing;
    private Image[] pageImages = new Image[5];
    Image[] bossImages = new Image[bossCount];
    Image[] lockIcons = new Image[bossCount];
    private float[] pageX = new float[5];
    private float[] bossX = new float[bossCount];
    private TextureRegionDrawable enabledDrawable;
    private TextureRegionDrawable disabledDrawable;
    /**
     * True until onEnter's first showSelected has run, so the first panel fill skips the bounce.
     */
    private boolean initialized = true;

    /**
     * Badges exist only for unlocked bosses; locked slots stay null, which onPrevious checks.
     */
    BadgeActor[] bossIcons = new BadgeActor[bossCount];

    ParticleActor[] lockMarkers = new ParticleActor[bossCount];

    public BossSelectScreen() {
        instance = this;
    }

    /**
     * Puts both markers on the selected icon and recentres the button particles; the null checks
     * cover calls made before the markers are spawned.
     */
    final void refreshMarkers() {
        if (unlockedMarker != null) {
            ActorLayout.placeAtCenterWithOffset(bossImages[bossNumber - 1], unlockedMarker, 0F, 0F);
        }
        if (currentMarker != null) {
            ActorLayout.placeAtCenterWithOffset(bossImages[bossNumber - 1], currentMarker, 0F, 0F);
        }
        ActorLayout.placeAtCenterWithOffset(super.getBackButton(), returnButton, 0F, 0F);
        ActorLayout.placeAtCenterWithOffset(super.getOkButton(), exitButton, 0F, 0F);
    }

    private void createBossIcons() {
        for (int i = 0; i < bossCount; i++) {
            // 创建 boss 图标
            Image icon = bossImages[i] = new Image(enabledDrawable);
            ViewUtils.fadeOut(icon);
            icon.setTouchable(Touchable.enabled);

            // Three icons per design width: x is designWidth * i / 3 plus half the icon width
            // minus 20, so indices 3 to 5 sit one screen right of 0 to 2.
            bossImages[i].setX(GameApp.designWidth * i / 3 + bossImages[i].getWidth() / 2 - 20);
            // Even indices drop 120 and odd ones 320, giving a zigzag row.
            switch (i % 2) {
                case 0:
                    ActorLayout.moveDown(bossImages[i], 120);
                    break;
                case 1:
                    ActorLayout.moveDown(bossImages[i], 320);
                    break;
            }
            ViewUtils.shiftPosition(bossImages[i], 0, iconOffsets[i]);
            // Rest x before any paging; scrollImages subtracts the page offset from it.
            bossX[i] = bossImages[i].getX();
            bossImages[i].setName("" + i);

            LayerManager.addActor2(LayerType.bottom, icon);

            // 创建锁定
            lockIcons[i] = new Image(rankAtlas.findRegion("0111"));
            // 锁子
            lockMarkers[i] = StageManager.findParticle("ui_maplock").spawnAt(0, 0);
            ActorLayout.placeCenteredOn(bossImages[i], lockIcons[i]);
            // 添加锁子
            ActorLayout.placeAtCenterWithOffset(bossImages[i], lockMarkers[i], 0, 0);
            LayerManager.addActor2(LayerType.bottom, lockIcons[i]);
            // 隐藏这些图标
            lockIcons[i].setVisible(false);
            lockMarkers[i].setVisible(false);
        }
        updateBossIcons();
    }
    // boss实例
    private void refreshBossInfo() {
        // Empties the panel so the new animation and picture replace the old ones.
        super.getPanelGroup().clear();
        // 清空之前加载的boss动画。
        if (lastBossKey != null) {
            AnimationManager.unload(lastBossKey);
        }
        // 提前加载第六到第十二个boss动画
        if (GameState.getStage() == 12 && BattleController.getMode() == 0) {
            for (int loadBossNumber = 6; loadBossNumber <= 12; loadBossNumber++) {
                if (!AnimationManager.isLoaded(GameData.bossNames[loadBossNumber - 1])) {
                    GameData.preload(new String[]{GameData.bossNames[loadBossNumber - 1]});
                }
            }
            AssetManager.finishLoading();
        }
        if (!AnimationManager.isLoaded(GameData.bossNames[bossNumber - 1])) {
            GameData.preload(new String[]{GameData.bossNames[bossNumber - 1]});
        }
        // Stored here so the next call can unload this animation.
        lastBossKey = "boss" + bossNumber;
        AssetManager.finishLoading();
        AnimActor animActor = new AnimActor("boss" + bossNumber, "stand1");
        animActor.setPosition(120, 130);
        animActor.setScale(0.6F);

        Image bossImage = new Image(bossAtlas.findRegion("" + bossNumber));
        bossImage.setPosition(210, 40);
        super.getPanelGroup().addActor(animActor);
        super.getPanelGroup().addActor(bossImage);

        super.getPanelGroup().setClip(20, 20,
                super.getPanelGroup().getWidth() - 10,
                super.getPanelGroup().getHeight() - 10);

        // Scales 0.8, 1.1, 0.9 then 1.0 at 0.1 s each, on every selection after the first.
        if (!initialized) {
            super.getPanelContent().addAction(
                    Actions.sequence(Actions.scaleTo(0.8F, 0.8F, 0.1F),
                            Actions.scaleTo(1.1F, 1.1F, 0.1F),
                            Actions.scaleTo(0.9F, 0.9F, 0.1F),
                            Actions.scaleTo(1.0F, 1.0F, 0.1F)));
        }
    }
    // boss解锁状态控制
    private void updateBossIcons() {
        for (int i = 0; i < bossCount; i++) {
            // Example: with maxUnlocked 5, indices 5 to 11 (bosses 6 to 12) are locked and the
            // rest get badges numbered 1 to 5.
            if (i >= this.maxUnlocked) {
                bossImages[i].setDrawable(disabledDrawable);
                bossImages[i].setTouchable(Touchable.disabled);

                lockIcons[i].setVisible(true);
                lockMarkers[i].setVisible(true);
            } else {
                bossIcons[i] = new BadgeActor(rankAtlas.findRegion("003"), i + 1, -20);
                ActorLayout.placeCenteredOn(bossImages[i], bossIcons[i]);
                ViewUtils.shiftPosition(bossIcons[i], 0, -30);

                LayerManager.addActor2(LayerType.ui, bossIcons[i]);
            }
        }
    }

    private void createPages() {
        for (int i = 0; i < pageImages.length; i++) {
            // Regions "014" to "018" for i 0 to 4.
            pageImages[i] = new Image(rankAtlas.findRegion("0" + (i + 14)));
            // Each page sits 100 units past the previous one's right edge, at half the design
            // height.
            pageImages[i].setPosition(totalWidth + 100, GameApp.designHeight/2);

            pageX[i] = pageImages[i].getX();
            System.out.println("positionX:" + pageImages[i].getX());
            totalWidth += pageImages[i].getWidth() + 100;
            LayerManager.addActor2(LayerType.bottom, pageImages[i]);
            ViewUtils.fadeOut(pageImages[i]);
        }
        // One page step for the strip is its full width split over pageCount pages.
        pageSpacing = totalWidth / pageCount;
        System.out.println(totalWidth);
    }
    // 图像滑动
    private void scrollImages(Image[] images, float[] x, float pageDistance, float duration) {
        // Target x is the rest x minus currentPage * pageDistance. For example, page 2 with
        // pageDistance designWidth moves each icon two screens left. RankRefreshAction runs
        // alongside each move.
        for (int i = 0; i < images.length; i++)
            images[i].addAction(Actions.parallel(Actions.moveTo(x[i] - currentPage * pageDistance,
                    images[i].getY(), duration), new RankRefreshAction(this)));
    }
    // 初始化的方法
    @Override
    public final void onInit() {
        super.onInit();

        super.setListeners(new ReturnClickListener(this),
                new AttackClickListener(this));
        // Only mode 1 lets a tap choose a boss; in mode 0 the boss stays the one initAtlases set.
        if (BattleController.getMode() == 1) {
            System.out.println("initRankListener");
            for (int i = 0; i < bossCount; i++) {
                bossImages[i].addListener(new BossClickListener(this));
                bossImages[i].addListener(new TouchTintListener(this));
            }
        } else return;
    }
    // 进入阶段的动画演示
    @Override
    public final void playEnterAnimation() {
        super.playEnterAnimation();
        // Fades in the actors that were passed to fadeOut when built.
        playthroughImage.addAction(
                Actions.sequence(
                        Actions.delay(0.3F),
                        Actions.alpha(1.0F, 0.5F)));
        levelLabel.addAction(
                Actions.sequence(
                        Actions.delay(0.3F),
                        Actions.alpha(1.0F, 0.5F)));

        for (int i = 0; i < pageImages.length; i++) {
            pageImages[i].addAction(
                    Actions.alpha(1, 1));
        }
        for (int i = 0; i < bossImages.length; i++) {
            bossImages[i].addAction(
                    Actions.alpha(1, 1));
        }
    }
    // 退出阶段的动画
    @Override
    public final void onPrevious(GameScreen nextLevel) {
        super.onPrevious(nextLevel);

        for (int i = 0; i < pageImages.length; i++)
            pageImages[i].addAction(Actions.alpha(0, 0.5F));

        for (int i = 0; i < bossImages.length; i++)
            bossImages[i].addAction(Actions.alpha(0, 0.5F));

        // Badges and lock pictures can be null per index; lock particles are hidden at once
        // instead of faded.
        for (BadgeActor b : bossIcons) {
            if (b != null) {
                b.addAction(Actions.alpha(0, 0.5F));
            }
        }

        for (ParticleActor p : lockMarkers) {
            if (p != null) {
                p.setVisible(false);
            }
        }

        for (Image l : lockIcons) {
            if (l != null) {
                l.addAction(Actions.alpha(0, 0.5F));
            }
        }
        // Needs onEnter and showSelected to have spawned both markers, or this throws
        // NullPointerException.
        unlockedMarker.setVisible(false);
        currentMarker.setVisible(false);
        this.playthroughImage.addAction(Actions.sequence(Actions.alpha(0, 0.1F)));
        this.levelLabel.addAction(Actions.sequence(Actions.alpha(0, 0.1F)));
    }
    // 清除 boss 数据
    public static void clearBossData() {
        // Unloads each loaded boss animation among the first maxStage entries of bossNames.
        for (int i = 0; i < BattleController.maxStage; i++) {
            if (AnimationManager.isLoaded(GameData.bossNames[i])) {
                AnimationManager.unload(GameData.bossNames[i]);
            }
        }

        AssetManager.finishLoading();
    }
    // 销毁方法
    @Override
    public final void dispose() {
        // Frees the atlases queued in initSkyAndPlanetAtlases before the parent disposes.
        AtlasDisposer.disposeAll();
        super.dispose();
    }
    // show 方法
    @Override
    public final void show() {
        GameApp.pendingId = 4;
        super.show();
    }
    // hide 方法
    @Override
    public final void hide() {
        GameApp.pendingId = -1;
        super.hide();
    }
    // 初始化布局
    @Override
    public final void onEnter() {
        super.onEnter();

        // Spawned before showSelected so refreshMarkers has a marker to place.
        currentMarker = StageManager.findParticle("ui_xuanguanYuanDangqian").spawnAt(0, 0);
        currentMarker.setLooping(true);

        returnButton = StageManager.findParticle("ui_xuanrenFanhui").spawnAt(0, 0);
        returnButton.setLooping(true);
        ActorLayout.placeAtCenterWithOffset(super.getBackButton(), returnButton, 0, 0);

        exitButton = StageManager.findParticle("ui_xuanrenYinjie").spawnAt(0, 0);
        exitButton.setLooping(true);
        ActorLayout.placeAtCenterWithOffset(super.getOkButton(), exitButton, 0, 0);

        showSelected();
        // Cleared after the first selection so later ones bounce the panel.
        initialized = false;
        // Built after the first selection and added hidden on the top layer; mode 1 attack opens
        // it.
        this.levelGroup = new LevelSelectGroup(this);
        ActorLayout.centerHorizontally(this.levelGroup);
        this.levelGroup.setY(340.0F);
        LayerManager.addActor2(LayerType.top, this.levelGroup);
        this.levelGroup.setVisible(false);
        super.getFoldMask().addListener(new CloseClickListener(this));
        showGiftButton();
    }

    @Override
    public final void initAtlases() {
        super.initAtlases();
        if (BattleController.getMode() == 1) {
            // Mode 1 unlocks one fewer than the stage, or all 12 when the save slot is above 0;
            // stage 4 with slot 0 gives 3.
            maxUnlocked--;
            if (GameState.getSaveSlot() > 0) {
                maxUnlocked = 12;
            }
            bossNumber = lastBossNumber;
        }
        if (BattleController.getMode() == 0) {
            // Mode 0 starts on the highest unlocked boss: maxUnlocked 4 selects boss 4, on page 1.
            bossNumber = maxUnlocked;
        }
        System.out.println("select:" + bossNumber);
    }

    @Override
    public final void onLoad() {
        super.onLoad();
    }

    @Override
    public final void initSkyAndPlanetAtlases() {
        super.initSkyAndPlanetAtlases();
        this.rankAtlas = AssetManager.loadAtlas("ui/ui_select_rank.pack");
        this.bossAtlas = AssetManager.loadAtlas("ui/ui_bossinfo.pack");
        this.enabledDrawable = new TextureRegionDrawable(this.rankAtlas.findRegion("005"));
        this.disabledDrawable = new TextureRegionDrawable(this.rankAtlas.findRegion("006"));

        // Queued so dispose frees them through AtlasDisposer.disposeAll.
        AtlasDisposer.addToDisposeQueue("ui/ui_select_rank.pack");
        AtlasDisposer.addToDisposeQueue("ui/ui_bossinfo.pack");
    }
    // 播放背景音乐的方法
    @Override
    public final void initBackground() {
        // Starts the menu track only when nothing or another track is playing, so it isn't
        // restarted on return.
        if (SoundManager.getCurrentMusicName() == null
                || !"bgm_menu.mp3".equals(SoundManager.getCurrentMusicName())) {
            SoundManager.playMusic("bgm_menu.mp3");
            SoundManager.resumeMusic();
        }
        super.initBackground();
    }
    // 初始化ui方法布局按钮
    @Override
    public final void initUi() {
        super.initUi();

        super.addTitle(this.rankAtlas.findRegion("001"));

        super.getFootTitle().remove();
        super.getShopPrice().remove();

        this.playthroughImage = new Image(this.rankAtlas.findRegion("zhoumu"));
        ActorLayout.alignRight(this.playthroughImage, 0.0F);
        this.playthroughImage.setY(0.0F);
        ViewUtils.fadeOut(this.playthroughImage);

        // Shows save slot plus one, so slot 0 reads 1, placed over the right-aligned image.
        this.levelLabel = HintView.createLabel("" + (GameState.getSaveSlot() + 1), Color.ORANGE, 1.5F);
        ActorLayout.placeCenteredOn(this.playthroughImage, this.levelLabel);
        ViewUtils.shiftPosition(this.levelLabel, -20, 5);
        ViewUtils.fadeOut(this.levelLabel);

        LayerManager.addActor2(LayerType.ui, this.playthroughImage);
        LayerManager.addActor2(LayerType.ui, this.levelLabel);

        // createBossIcons also applies lock and badge state through updateBossIcons.
        createPages();
        createBossIcons();
    }
    // 初始按钮
    @Override
    public final void initButtons() {
        super.initButtons();

        super.initGiftButtons(
                super.getAssetsAtlas().findRegion("014"),
                super.getAssetsAtlas().findRegion("016"),
                super.getAssetsAtlas().findRegion("015"),
                super.getAssetsAtlas().findRegion("017"));
    }
    // 滑动动画
    @Override
    public final void onTouchUp(int screenX, int screenY, int pointer, int button) {
        if (this.inputEnabled) {
            // Snaps icons dragged by pan back to the current page's positions.
            scrollImages(this.bossImages, this.bossX, GameApp.designWidth, 0.3F);
        }

        super.onTouchUp(screenX, screenY, pointer, button);
    }
    // 布局
    public final void showSelected() {
        // Three bosses per page: boss 7 gives (7 - 1) / 3 = 2.
        currentPage = (bossNumber - 1) / 3;
        if (BattleController.getMode() == 1) {
            // Mode 1 remembers the choice for later visits and stores it as the checkpoint.
            lastBossNumber = bossNumber;
        }
        System.out.println(bossNumber + "," + bossNumber / 3 + "," + currentPage);
        scrollImages(bossImages, bossX, GameApp.designWidth, 0.3F);
        scrollImages(pageImages, pageX, pageSpacing, 0.6F);

        // A new marker is spawned on each call and placed by refreshMarkers.
        unlockedMarker = StageManager.findParticle("ui_xuanguanYuanJihuo").spawnAt(0, 0);
        refreshMarkers();

        if (BattleController.getMode() == 1) {
            GameState.setCheckpoint(bossNumber);
        }

        System.out.println("GPlayData.getBossRank():" + GameState.getCheckpoint());

        System.out.println("current:" + bossNumber);
        refreshBossInfo();
    }

    @Override
    public final boolean fling(float velocityX, float velocityY, int button) {
        if (this.inputEnabled) {
            SoundManager.playSound("flip.ogg");
            // Positive velocityX steps back a page and any other value steps forward, stopping at
            // the first and last page. Only the page strip scrolls here; the boss icons follow on
            // touch-up.
            if (velocityX > 0.0F) {
                if (this.currentPage > 0) {
                    this.currentPage -= 1;
                    System.out.println("右：" + this.currentPage);
                    scrollImages(this.pageImages, this.pageX, this.pageSpacing, 0.6F);
                }
            } else if (this.currentPage < pageCount - 1) {
                this.currentPage += 1;
                System.out.println("左：" + this.currentPage);
                scrollImages(this.pageImages, this.pageX, this.pageSpacing, 0.6F);
            }
        }

        return super.fling(velocityX, velocityY, button);
    }
    // 整体滑动
    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY) {
        if (this.inputEnabled) {
            for (int i = 0; i < this.bossImages.length; i++) {
                this.bossImages[i].setPosition(this.bossImages[i].getX() + deltaX, this.bossImages[i].getY());
            }
            // Checks the middle icon of each group (indices 1, 4, 7, 10). The last one whose
            // centre lies strictly between 0 and designWidth sets the page, so j 7 gives page 2.
            for (int j = 1; j < this.bossImages.length; j+=3) {
                if (ActorLayout.centerX(this.bossImages[j]) < GameApp.designWidth && ActorLayout.centerX(this.bossImages[j]) > 0) {
                    this.currentPage = ((j - 1) / 3);
                }
            }
            System.out.println("sc:" + this.currentPage);
            scrollImages(this.pageImages, this.pageX, this.pageSpacing, 0.6F);
        }
        return super.pan(x, y, deltaX, deltaY);
    }

    @Override
    public final void onTouchDragged(int x, int y, int pointer) {
    }

}
