/*
 * Builds an abstract gift screen whose onInit loads three texture atlases, lays a scrolling night
 * sky on the bottom layer, stacks frames, a footer and buttons off-screen on the ui layer, then
 * slides them into view. onLoad scrolls the sky, planets and banner leftward each frame, wraps
 * them, and pins two particle effects to their anchors. onPrevious slides everything back out and,
 * through ExitAction, switches screens once the slide ends. dispose stores the sky positions in
 * the static Layout fields, so the next panel resumes scrolling where this one stopped.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.ClipGroup;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.RewardManager;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.a.b.d.loading.MainMenuScreen;

/**
 * Subclasses fill the initAtlases and initGifts hooks; from initGifts they must call addTitle and
 * initGiftButtons, because playEnterAnimation and onPrevious move titleText, backButton and
 * okButton without null checks.
 */
public abstract class GiftPanel extends BaseScreen
{
    private Image titleText;
    // 背景图片
    private Image tripBackground;
    /**
     * Created in the constructor, not in initUi, so it already exists when initUi sizes it to
     * shopTitle and nests it inside panelContent.
     */
    private ClipGroup panelGroup;
    private Image contentBackground;
    private Image bannerPanel;
    private Image bannerBackground;

    // 小行星（随背景移动）
    private Image planetTop;
    private Image planetLeft;
    private Image planetRight;

    private ParticleActor nebulaEffect;
    private ParticleActor illuminateEffect;
    private FlashActor foldMask;

    // UI按钮和标签
    private Image shopTitle;
    private Image shopStar;
    private Image shopPrice;
    private Group panelContent;
    private Group panelFooter;
    private Image footBackground;
    private Image footTitle;
    private Image footStar;
    private Image footPrice;
    private IconButton backButton;
    private IconButton okButton;
    private IconButton tuhaojinButton;
    private ParticleActor shopEffect;
    /**
     * Package-private because GiftCloseCallback removes it straight from the stage once the gift
     * is granted.
     */
    ParticleActor newbieGiftEffect;

    // 背景移动速度
    private float bgScrollSpeed;
    /**
     * These speeds are in design units per second, because onLoad multiplies each one by the frame
     * delta: the sky moves at 4, each planet at 10 and bannerPanel at starSpeed, 20.
     */
    private float planetTopSpeed;
    private float planetLeftSpeed;
    private float planetRightSpeed;
    private float starSpeed;
    private float offscreenStart;

    /**
     * Extra offsets added only to okButton's enter target; they stay 0 unless applyUnlockButtonDx
     * or applyUnlockButtonDy set them to 17 and 9.
     */
    private float unlockButtonDx;
    private float unlockButtonDy;
    /**
     * Package-private so GiftCloseCallback can remove it after a grant; initButtons creates it
     * whether or not it joins the stage.
     */
    IconButton newbieGiftButton;
    /**
     * Resting Y for footTitle's enter slide, read in initUi from ActorLayout.bottomPosition after
     * footTitle has been placed below the screen.
     */
    private float footTitleY;

    private TextureAtlas assetsAtlas;
    private TextureAtlas bgAtlas;
    private TextureAtlas planetAtlas;
    /**
     * Set by setListeners and read by BackClickListener and SureClickListener; while one is null,
     * a tap on its button only plays the sound and prints.
     */
    BaseTouchHandler backListener;
    BaseTouchHandler sureListener;

    public GiftPanel()
    {
        this.bgScrollSpeed = 4.0f;
        this.planetTopSpeed = 10.0f;
        this.planetLeftSpeed = 10.0f;
        this.planetRightSpeed = 10.0f;
        this.starSpeed = 20.0f;
        this.offscreenStart = 1200.0f;
        // initUi reads this group's size and nests it, so it must exist before onInit runs.
        this.panelGroup = new ClipGroup();
    }

    public final FlashActor getFoldMask()
    {
        return this.foldMask;
    }

    public final ParticleActor getShopEffect()
    {
        return this.shopEffect;
    }

    public final Group getPanelContent()
    {
        return this.panelContent;
    }

    public final ParticleActor getIlluminateEffect()
    {
        return this.illuminateEffect;
    }

    public final ClipGroup getPanelGroup()
    {
        return this.panelGroup;
    }

    public final IconButton getBackButton()
    {
        return this.backButton;
    }

    public final IconButton getOkButton()
    {
        return this.okButton;
    }

    public final Image getBannerPanel()
    {
        return this.bannerPanel;
    }

    /**
     * The gift button and its effect are shown only when DebugFlags.enabled is set. Either may be
     * null: newbieGiftButton before initButtons runs, newbieGiftEffect whenever reward slot 16 was already
     * claimed.
     */
    public final void showGiftButton()
    {
        if (DebugFlags.enabled)
        {
            if (this.newbieGiftButton != null)
            {
                this.newbieGiftButton.setVisible(true);
            }

            if (this.newbieGiftEffect != null)
            {
                this.newbieGiftEffect.setVisible(true);
            }
        }
    }

    public final Image getFootPrice()
    {
        return this.footPrice;
    }

    public final Image getShopStar()
    {
        return this.shopStar;
    }

    public final IconButton getTuhaojinButton()
    {
        return this.tuhaojinButton;
    }

    /**
     * The offset is read only once, when playEnterAnimation builds okButton's moveTo, so this must
     * be called before that method to change the target.
     */
    public final void applyUnlockButtonDx()
    {
        this.unlockButtonDx = 17.0F;
    }

    public final void applyUnlockButtonDy()
    {
        this.unlockButtonDy = 9.0F;
    }

    public final TextureAtlas getAssetsAtlas()
    {
        return this.assetsAtlas;
    }

    public final Image getTripBackground()
    {
        return this.tripBackground;
    }

    public final Image getBannerBackground()
    {
        return this.bannerBackground;
    }

    public final Image getPlanetTop()
    {
        return this.planetTop;
    }

    public final Image getPlanetLeft()
    {
        return this.planetLeft;
    }

    public final Image getPlanetRight()
    {
        return this.planetRight;
    }

    public final Image getShopTitle()
    {
        return this.shopTitle;
    }

    public final Image getFootTitle()
    {
        return this.footTitle;
    }

    public final Image getShopPrice()
    {
        return this.shopPrice;
    }

    /**
     * Empty hook that onInit runs first, before the shared atlases load, so a subclass can load
     * its own atlases here.
     */
    public void initAtlases() {}

    /**
     * The title is placed relative to contentBackground, so call this after initUi.
     * playEnterAnimation and onPrevious dereference titleText, so a subclass must call this before
     * them, for example from initGifts.
     */
    public final void addTitle(AtlasRegion pic)
    {
        this.titleText = new Image(pic);
        this.titleText.setPosition(ActorLayout.leftOutsidePosition(this.contentBackground).x + 30.0F, ActorLayout.belowPosition(this.contentBackground).y + 15.0F);
        LayerManager.addActor2(LayerType.ui, this.titleText);
    }

    /**
     * initBackground, initUi and initButtons all read regions from these atlases, so onInit runs
     * this method before any of them.
     */
    public void initSkyAndPlanetAtlases()
    {
        this.assetsAtlas = AssetManager.loadAtlas("ui/ui_frame.pack");
        this.bgAtlas = AssetManager.loadAtlas("ui/ui_nightSkyBg.pack");
        this.planetAtlas = AssetManager.loadAtlas("ui/ui_planet.pack");
    }

    public void initBackground()
    {
        // Two copies of the same sky region make equal-width tiles; onLoad's wrap needs that equal
        // width to place one tile flush after the other.
        this.tripBackground = new Image(this.bgAtlas.findRegion("002"));
        LayerManager.addActor2(LayerType.bottom, this.tripBackground);
        this.bannerBackground = new Image(this.bgAtlas.findRegion("002"));
        LayerManager.addActor2(LayerType.bottom, this.bannerBackground);
        this.planetTop = new Image(this.planetAtlas.findRegion("011"));
        LayerManager.addActor2(LayerType.bottom, this.planetTop);
        this.planetLeft = new Image(this.planetAtlas.findRegion("012"));
        LayerManager.addActor2(LayerType.bottom, this.planetLeft);
        this.planetRight = new Image(this.planetAtlas.findRegion("013"));
        LayerManager.addActor2(LayerType.bottom, this.planetRight);
        this.bannerPanel = new Image(this.planetAtlas.findRegion("004"));
        LayerManager.addActor2(LayerType.bottom, this.bannerPanel);
        // The looping halo is spawned into the bottom layer's group at the saved halo coordinates.
        this.illuminateEffect = StageManager.findParticle("ui_maphalo").spawn(LayerType.bottom.getGroup(), Layout.haloX, Layout.haloY);
        this.illuminateEffect.setLooping(true);
        // restore the positions saved on the last dispose so the sky scrolls on seamlessly
        this.tripBackground.setPosition(Layout.tripBackgroundX, Layout.tripBackgroundY);
        this.bannerBackground.setPosition(Layout.bannerBackgroundX, Layout.bannerBackgroundY);
        this.planetTop.setPosition(Layout.planetTopX, Layout.planetTopY);
        this.planetLeft.setPosition(Layout.planetLeftX, Layout.planetLeftY);
        this.planetRight.setPosition(Layout.planetRightX, Layout.planetRightY);
        this.bannerPanel.setPosition(Layout.bannerPanelX, Layout.bannerPanelY);
        // The halo's Y is pinned at 418 here, while its X comes from the saved haloX.
        this.illuminateEffect.setPosition(Layout.haloX, 418.0F);
    }

    public void initUi()
    {
        // footTitle, contentBackground and panelContent start below the screen via
        // placeBelowScreen, and playEnterAnimation later slides them to where they rest.
        this.footTitle = new Image(this.assetsAtlas.findRegion("012"));
        ActorLayout.placeBelowScreen(this.footTitle);
        LayerManager.addActor2(LayerType.ui, this.footTitle);
        this.contentBackground = new Image(this.assetsAtlas.findRegion("001"));
        ActorLayout.placeBelowScreen(this.contentBackground);
        LayerManager.addActor2(LayerType.ui, this.contentBackground);
        this.shopTitle = new Image(this.assetsAtlas.findRegion("003"));
        this.panelContent = new Group();
        // panelGroup and panelContent both take shopTitle's size, so the origin set below, half of
        // panelGroup's width and height, is the centre of the shop title frame.
        this.panelGroup.setBounds(0.0F, 0.0F, this.shopTitle.getWidth(), this.shopTitle.getHeight());
        this.panelContent.setBounds(0.0F, 0.0F, this.shopTitle.getWidth(), this.shopTitle.getHeight());
        this.panelContent.addActor(this.shopTitle);
        this.panelContent.addActor(this.panelGroup);
        ActorLayout.centerHorizontally(this.panelContent);
        ActorLayout.placeBelowScreen(this.panelContent);
        LayerManager.addActor2(LayerType.ui, this.panelContent);
        this.panelContent.setOrigin(this.panelGroup.getWidth() / 2.0F, this.panelGroup.getHeight() / 2.0F);
        this.shopPrice = new Image(this.assetsAtlas.findRegion("013"));
        ActorLayout.alignTop(this.shopPrice);
        LayerManager.addActor2(LayerType.ui, this.shopPrice);
        this.panelFooter = new Group();
        this.footBackground = new Image(this.assetsAtlas.findRegion("018"));
        this.footStar = new Image(this.assetsAtlas.findRegion("019"));
        this.footPrice = new Image(this.assetsAtlas.findRegion("020"));
        this.shopStar = new Image(this.assetsAtlas.findRegion("021"));
        this.panelFooter.addActor(this.footBackground);
        this.panelFooter.addActor(this.footStar);
        this.panelFooter.addActor(this.footPrice);
        this.panelFooter.addActor(this.shopStar);
        // The footer spans the whole design width and is as tall as its background; that height is
        // how far the buttons start above the screen and how far they rise on exit.
        this.panelFooter.setWidth(GameApp.designWidth);
        this.panelFooter.setHeight(this.footBackground.getHeight());
        ActorLayout.placeBelow(this.panelFooter, this.footStar, 0.0F);
        ActorLayout.placeLeftOf(this.panelFooter, this.footStar, 0.0F);
        ActorLayout.placeBelow(this.panelFooter, this.footPrice, 0.0F);
        ActorLayout.alignLeftWithOffset(this.panelFooter, this.footPrice, 0.0F);
        ActorLayout.placeBelow(this.panelFooter, this.shopStar, 0.0F);
        ActorLayout.placeLeftOf(this.panelFooter, this.shopStar, 0.0F);
        ActorLayout.alignTop(this.panelFooter);
        // Touchable.disabled keeps the footer and every image in it from taking touch events, so
        // taps pass to the actors beneath.
        this.panelFooter.setTouchable(Touchable.disabled);
        LayerManager.addActor2(LayerType.ui, this.panelFooter);
        this.footTitleY = ActorLayout.bottomPosition(this.footTitle).y;
        // The 0.8 overlay sits on the top layer above the rest and starts hidden; setDimmerVisible
        // dereferences foldMask, so it works only after this point.
        this.foldMask = ViewUtils.createOverlay(0.8F);
        LayerManager.addActor2(LayerType.top, this.foldMask);
        this.setDimmerVisible(false);
    }

    /**
     * Reads panelFooter's height, so it must run after initUi, and before playEnterAnimation,
     * which moves both buttons.
     */
    protected final void initGiftButtons(TextureRegion back, TextureRegion backClick, TextureRegion ok, TextureRegion okClick)
    {
        this.backButton = new IconButton(back).setClickHandler(new BackClickListener(this)).setState(1).setPressedRegion(backClick).placeAtOrigin();
        this.okButton = new IconButton(ok).setClickHandler(new SureClickListener(this)).setState(1).setPressedRegion(okClick).placeAtOrigin();
        this.backButton.setX(10.0F);
        // Both buttons start at designHeight plus the footer height, a footer's height above the
        // screen top, and playEnterAnimation brings them down.
        this.backButton.setY(GameApp.designHeight + this.panelFooter.getHeight());
        // okButton sits 12 units from the right edge, while backButton sits 10 from the left.
        ActorLayout.alignRight(this.okButton, 12.0F);
        this.okButton.setY(GameApp.designHeight + this.panelFooter.getHeight());
        LayerManager.addActor2(LayerType.ui, this.backButton);
        LayerManager.addActor2(LayerType.ui, this.okButton);
    }

    public void initButtons()
    {
        // newbieGiftButton is always created, but it joins the stage only while reward slot 16 is unclaimed.
        // It starts faded so the enter animation can fade it in.
        this.newbieGiftButton = new IconButton(MainMenuScreen.publicAtlas.findRegion("11")).placeAt(260.0F, -40.0F).setCallback(new SureGiftListener(this));
        this.newbieGiftButton.setVisible(false);
        ViewUtils.fadeOut(this.newbieGiftButton);
        if (!RewardManager.claimed[16])
        {
            LayerManager.addActor2(LayerType.ui, this.newbieGiftButton);
        }

        // tuhaojinButton is centred and top-aligned; onLoad re-centres shopEffect on it every
        // frame.
        this.tuhaojinButton = (new IconButton(this.assetsAtlas.findRegion("1"))).placeAtOrigin().setClickHandler(new TuhaojinListener(this));
        ActorLayout.centerHorizontally(this.tuhaojinButton);
        ActorLayout.alignTop(this.tuhaojinButton);
        LayerManager.addActor2(LayerType.ui, this.tuhaojinButton);
    }

    @Override
    public void onInit()
    {
        super.onInit();
        // The order matters: initAtlases runs before the shared atlases load, those atlases before
        // every actor that reads them, and initButtons before the gift effect, which is placed
        // relative to newbieGiftButton.
        this.initAtlases();
        this.initSkyAndPlanetAtlases();
        this.initBackground();
        this.initUi();
        this.initButtons();
        // The nebula is re-centred on contentBackground every frame in onLoad, so it follows the
        // background while it slides.
        this.nebulaEffect = StageManager.findParticle("ui_tongyongHuan").spawnAt(225.0F, 39.0F);
        this.nebulaEffect.setLooping(true);
        ActorLayout.placeAtCenterWithOffset(this.contentBackground, this.nebulaEffect, -15.0F, -98.0F);
        // Spawned at the origin; onLoad centres it on tuhaojinButton from the first frame on.
        this.shopEffect = StageManager.findParticle("ui_tuhaojin").spawnAt(0.0F, 0.0F);
        this.shopEffect.setLooping(true);
        // newbieGiftEffect exists only while slot 16 is unclaimed; otherwise it stays null.
        if (!RewardManager.claimed[16])
        {
            this.newbieGiftEffect = StageManager.findParticle("xinsholibaoLL").spawnAt(0.0F, 0.0F);
            ActorLayout.placeAtCenterWithOffset(this.newbieGiftButton, this.newbieGiftEffect, 0.0F, 8.0F);
            this.newbieGiftEffect.setVisible(false);
        }

        // initGifts runs before playEnterAnimation, so the titleText and gift buttons a subclass
        // creates there exist before the animation moves them.
        this.initGifts();
        this.playEnterAnimation();
        // Whatever initGifts did, the gift button and effect leave this method hidden unless
        // DebugFlags.enabled is set; showGiftButton is the path that can show them later.
        if (!DebugFlags.enabled)
        {
            if (this.newbieGiftButton != null)
            {
                this.newbieGiftButton.setVisible(false);
            }

            if (this.newbieGiftEffect != null)
            {
                this.newbieGiftEffect.setVisible(false);
            }
        }
    }

    /**
     * Every move lasts 0.5 s. The okButton target adds unlockButtonDx and unlockButtonDy,
     * which are 0 unless the apply methods ran.
     */
    public void playEnterAnimation()
    {
        // The gift button fades in from the alpha that initButtons' fadeOut left, over 1.5 s,
        // three times as long as the 0.5 s slides.
        this.newbieGiftButton.addAction(Actions.alpha(1.0F, 1.5F));
        this.contentBackground.addAction(Actions.moveTo(ActorLayout.leftPosition(contentBackground).x, ActorLayout.bottomPosition(contentBackground).y, 0.5F));
        this.titleText.addAction(Actions.moveTo(ActorLayout.centeredPosition(titleText, 123.0F, 37.0F).x, ActorLayout.centeredPosition(titleText, 123.0F, 37.0F).y, 0.5F));
        this.panelFooter.addAction(Actions.moveTo(ActorLayout.topLeftPosition(panelFooter).x, ActorLayout.topLeftPosition(panelFooter).y, 0.5F));
        // Each target is computed when its action is created, so moving an actor after this call
        // does not change where its slide ends.
        this.backButton.addAction(Actions.moveTo(this.backButton.getX(), ActorLayout.topOffsetPosition(backButton, 7.0F).y, 0.5F));
        this.okButton.addAction(Actions.moveTo(okButton.getX() + unlockButtonDx, ActorLayout.topOffsetPosition(okButton, 6.0F).y + unlockButtonDy, 0.5F));
        this.shopPrice.addAction(Actions.moveTo(ActorLayout.topLeftPosition(shopPrice).x, ActorLayout.topLeftPosition(shopPrice).y, 0.5F));
        this.footTitle.addAction(Actions.moveTo(ActorLayout.bottomPosition(footTitle).x, footTitleY, 0.5F));
        // panelContent keeps the X that centerHorizontally gave it and comes to rest at y 70.
        this.panelContent.addAction(Actions.moveTo(panelContent.getX(), 70.0F, 0.5F));
        this.tuhaojinButton.addAction(Actions.moveTo(tuhaojinButton.getX(), ActorLayout.topOffsetPosition(tuhaojinButton, 0.0F).y, 0.5F));
    }

    public void initGifts() { }

    public final void setListeners(BaseTouchHandler back, BaseTouchHandler sure)
    {
        this.backListener = back;
        this.sureListener = sure;
    }

    /**
     * Read by ExitAction right after the screen switch; while it is null the switch happens with
     * no notice.
     */
    PanelCallback callback;

    public final void setCallback(PanelCallback callback)
    {
        this.callback = callback;
    }

    public final void setDimmerVisible(boolean visible)
    {
        if (visible)
        {
            this.foldMask.setVisible(true);
        }
        else
        {
            this.foldMask.setVisible(false);
        }
    }

    @Override
    public void onLoad()
    {
        // Each layer moves left by speed times frame delta; at 60 fps the delta is about 0.0167 s,
        // so the sky moves about 0.067 units a frame, 4 a second.
        this.tripBackground.setX(this.tripBackground.getX() - Gdx.graphics.getDeltaTime() * this.bgScrollSpeed);
        this.bannerBackground.setX(this.bannerBackground.getX() - Gdx.graphics.getDeltaTime() * this.bgScrollSpeed);
        this.illuminateEffect.setX(this.illuminateEffect.getX() - Gdx.graphics.getDeltaTime() * this.bgScrollSpeed);
        // Leapfrog wrap: once a sky tile's right edge reaches 0, it moves to the other tile's
        // right edge. With width W, trip at -W and banner at 0 puts trip at W.
        if (this.tripBackground.getX() + this.tripBackground.getWidth() <= 0.0F)
        {
            this.tripBackground.setX(this.bannerBackground.getX() + this.bannerBackground.getWidth());
        }

        if (this.bannerBackground.getX() + this.bannerBackground.getWidth() <= 0.0F)
        {
            this.bannerBackground.setX(this.tripBackground.getX() + this.tripBackground.getWidth());
        }

        // The halo is tested against the sky tile's width and placed again at tripBackground's
        // right edge, so it comes back in step with the sky.
        if (this.illuminateEffect.getX() + this.tripBackground.getWidth() <= 0.0F)
        {
            this.illuminateEffect.setX(this.tripBackground.getX() + this.tripBackground.getWidth());
        }

        this.planetTop.setX(this.planetTop.getX() - Gdx.graphics.getDeltaTime() * this.planetTopSpeed);
        this.planetLeft.setX(this.planetLeft.getX() - Gdx.graphics.getDeltaTime() * this.planetLeftSpeed);
        this.planetRight.setX(this.planetRight.getX() - Gdx.graphics.getDeltaTime() * this.planetRightSpeed);
        // A planet that leaves on the left comes back 200 units past designWidth, which leaves a
        // gap before it shows again; bannerPanel comes back right at designWidth.
        if (this.planetTop.getX() + this.planetTop.getWidth() <= 0.0F)
        {
            this.planetTop.setX(GameApp.designWidth + 200);
        }

        if (this.planetLeft.getX() + this.planetLeft.getWidth() <= 0.0F)
        {
            this.planetLeft.setX(GameApp.designWidth + 200);
        }

        if (this.planetRight.getX() + this.planetRight.getWidth() <= 0.0F)
        {
            this.planetRight.setX(GameApp.designWidth + 200);
        }

        this.bannerPanel.setX(this.bannerPanel.getX() - Gdx.graphics.getDeltaTime() * this.starSpeed);
        if (this.bannerPanel.getX() + this.bannerPanel.getWidth() <= 0.0F)
        {
            this.bannerPanel.setX(GameApp.designWidth);
        }

        // Pinning the effects again every frame keeps the nebula on contentBackground while it
        // slides and the shop effect on tuhaojinButton.
        ActorLayout.placeAtCenterWithOffset(this.contentBackground, this.nebulaEffect, -15.0F, -98.0F);
        ActorLayout.placeAtCenterWithOffset(this.tuhaojinButton, this.shopEffect, 0.0F, 0.0F);
    }

    /**
     * The gift button and its effect are removed at once, and everything else slides out over 0.5
     * s. ExitAction is chained after the contentBackground move, so setScreen runs only once
     * that move ends.
     */
    @Override
    public void onPrevious(GameScreen level)
    {
        super.onPrevious(level);
        if (this.newbieGiftButton != null)
        {
            this.newbieGiftButton.remove();
        }

        if (this.newbieGiftEffect != null)
        {
            this.newbieGiftEffect.remove();
        }

        // contentBackground moves down and left by its own width and height; titleText gets the
        // same offset just below, so the two move as one.
        contentBackground.addAction(Actions.sequence(Actions.moveBy(-contentBackground.getWidth(), -contentBackground.getHeight(), 0.5F), new ExitAction(this, level)));
        titleText.addAction(Actions.moveBy(-contentBackground.getWidth(), -contentBackground.getHeight(), 0.5F));
        // The footer, both buttons and tuhaojinButton rise by the footer height, the same distance
        // the buttons started above the screen.
        panelFooter.addAction(Actions.moveBy(0.0F, panelFooter.getHeight(), 0.5F));
        backButton.addAction(Actions.moveBy(0.0F, panelFooter.getHeight(), 0.5F));
        okButton.addAction(Actions.moveBy(0.0F, panelFooter.getHeight(), 0.5F));
        // shopPrice rises by its own height and footTitle sinks by its own.
        shopPrice.addAction(Actions.moveBy(0.0F, shopPrice.getHeight(), 0.5F));
        footTitle.addAction(Actions.moveBy(0.0F, -footTitle.getHeight(), 0.5F));
        System.out.println("setActionOutWhileEnd");
        // panelContent keeps its X and moves back to the below-screen Y from
        // ActorLayout.belowPosition.
        panelContent.addAction(Actions.moveTo(panelContent.getX(), ActorLayout.belowPosition(panelContent).y, 0.5F));
        tuhaojinButton.addAction(Actions.moveBy(0.0F, panelFooter.getHeight(), 0.5F));
    }

    @Override
    public void dispose()
    {
        // The Layout fields are static, so these values outlive this panel and seed the next
        // initBackground; this must run while the actors still exist.
        Layout.tripBackgroundX = this.tripBackground.getX();
        Layout.tripBackgroundY = this.tripBackground.getY();
        Layout.bannerBackgroundX = this.bannerBackground.getX();
        Layout.bannerBackgroundY = this.bannerBackground.getY();
        Layout.planetTopX = this.planetTop.getX();
        Layout.planetTopY = this.planetTop.getY();
        Layout.planetLeftX = this.planetLeft.getX();
        Layout.planetLeftY = this.planetLeft.getY();
        Layout.planetRightX = this.planetRight.getX();
        Layout.planetRightY = this.planetRight.getY();
        Layout.bannerPanelX = this.bannerPanel.getX();
        Layout.bannerPanelY = this.bannerPanel.getY();
        Layout.haloX = this.illuminateEffect.getX();
        Layout.haloY = this.illuminateEffect.getY();
    }
}
