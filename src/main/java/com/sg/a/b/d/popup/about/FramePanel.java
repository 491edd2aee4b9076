/*
 * Builds a framed menu screen in stages that init runs in a fixed order: atlases, sky images,
 * bars, frame, clouds, overlay and spark, gift button, particle effects, the onBuildExtra hook,
 * entrance moves, then a LayoutAction. Each stage reads fields set by earlier ones, so reordering
 * them leaves nulls. The left and right buttons come from setupButtons, and their clicks are
 * forwarded to primaryListener and secondaryListener. The gift button and its effect depend on
 * reward slot 16 being unclaimed and on DebugFlags.giftEnabled.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.ClipGroup;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.RewardManager;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.brironor.GameApp;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.Layout;
import com.sg.ui.gift.StackedGroup;
import com.sg.ui.gift.ViewUtils;

public class FramePanel extends StackedGroup {

	private Image groupFrame;

	private Image topBar;
	private Image bottomBar;

	private Image leftCloud;
	private Image midCloud;
	private Image rightCloud;
	private Image topCloud;

	IconButton leftButton;
	private IconButton rightButton;

	private float offsetX;
	private float offsetY;

	private TextureAtlas skyAtlas;  // 天空背景图集

	private TextureAtlas planetAtlas;  // 行星图集
	private Image bgLeft;
	private Image bgRight;
	private TextureAtlas frameAtlas;  // 框架图集
	Image anchorIcon; // 锚点图标
	private ClipGroup touchArea = new ClipGroup();
	private Group bottomGroup;// 底部容器组
	private Group cloudGroup;  // 云层组
	private Image sparkImage;
	private FlashActor overlay;  // 半透明遮罩层
	private float topBarY;// 顶栏入场目标Y坐标
	ParticleActor anchorEffect;
	public void loadAtlases(){
		this.frameAtlas = AssetManager.loadAtlas("ui/ui_frame.pack");
		this.skyAtlas = AssetManager.loadAtlas("ui/ui_nightSkyBg.pack");
		this.planetAtlas = AssetManager.loadAtlas("ui/ui_planet.pack");
	}
	public void addBackgrounds(){

		// 创建天空背景层
		bgLeft = new Image(skyAtlas.findRegion("002"));
		this.addActor(bgLeft);
		bgRight = new Image(skyAtlas.findRegion("002"));
		this.addActor(bgRight);
		// Both images use the same sky region; the wrap check at the end of init keeps them side
		// by side.
		bgLeft.setPosition(Layout.tripBackgroundX, Layout.tripBackgroundY);
		bgRight.setPosition(Layout.bannerBackgroundX, Layout.bannerBackgroundY);

	}
	/**
	 * Needs frameAtlas from loadAtlases. It creates cloudGroup, whose height setupButtons reads,
	 * and records topBarY before any entrance move, so the top bar has a fixed target.
	 */
	public void buildLayers(){
		topBar = new Image(frameAtlas.findRegion("012"));
		ActorLayout.placeBelowScreen(topBar);
		this.addActor(topBar);

		anchorIcon = new Image(frameAtlas.findRegion("001"));
		ActorLayout.placeBelowScreen(anchorIcon);
		this.addActor(anchorIcon);

		groupFrame = new Image(frameAtlas.findRegion("003"));

		// 创建底部容器组
		bottomGroup = new Group();

		// Both sizes come from the frame image, so the clip area, the group and the later rotation
		// origin all match the frame.
		touchArea.setBounds(0, 0, groupFrame.getWidth(), groupFrame.getHeight());
		bottomGroup.setBounds(0, 0, groupFrame.getWidth(), groupFrame.getHeight());
		bottomGroup.addActor(groupFrame);
		bottomGroup.addActor(touchArea);
		ActorLayout.centerHorizontally(bottomGroup);
		ActorLayout.placeBelowScreen(bottomGroup);
		this.addActor(bottomGroup);

		// 设置容器旋转中心
		bottomGroup.setOrigin(touchArea.getWidth() / 2, touchArea.getHeight() / 2);

		bottomBar = new Image(frameAtlas.findRegion("013"));
		ActorLayout.alignTop(bottomBar);
		this.addActor(bottomBar);

		// 创建云层组
		cloudGroup = new Group();

		// 加载云层资源
		leftCloud = new Image(frameAtlas.findRegion("018"));
		midCloud = new Image(frameAtlas.findRegion("019"));
		rightCloud = new Image(frameAtlas.findRegion("020"));
		topCloud = new Image(frameAtlas.findRegion("021"));

		// 将云层添加到组
		cloudGroup.addActor(leftCloud);
		cloudGroup.addActor(midCloud);
		cloudGroup.addActor(rightCloud);
		cloudGroup.addActor(topCloud);

		// 设置组尺寸
		cloudGroup.setWidth(GameApp.designWidth);
		// leftCloud stays at the group's origin; the other three are positioned against the group
		// below.
		cloudGroup.setHeight(leftCloud.getHeight());

		// 设置云层位置
		ActorLayout.placeBelow(cloudGroup, midCloud, 0);
		ActorLayout.placeLeftOf(cloudGroup, midCloud, 0);
		ActorLayout.placeBelow(cloudGroup, rightCloud, 0);
		ActorLayout.alignLeftWithOffset(cloudGroup, rightCloud, 0);
		ActorLayout.placeBelow(cloudGroup, topCloud, 0);
		ActorLayout.placeLeftOf(cloudGroup, topCloud, 0);

		// 对齐到画面顶部
		ActorLayout.alignTop(cloudGroup);
		// With touch disabled, taps on the cloud strip pass to the actors under it.
		cloudGroup.setTouchable(Touchable.disabled);
		this.addActor(cloudGroup);

		// 记录顶栏入场目标Y坐标
		topBarY = ActorLayout.bottomPosition(topBar).y;

		// 创建半透明遮罩层
		overlay = ViewUtils.createOverlay(0.8f);
		this.addActor(overlay);
		// 初始隐藏
		overlay.setVisible(false);

		// Offset by (+30, +15) from positions derived from the anchor icon; playEntrance later
		// moves it.
		sparkImage = new Image(frameAtlas.findRegion("001"));
		sparkImage.setPosition(ActorLayout.leftOutsidePosition(anchorIcon).x+30, ActorLayout.belowPosition(anchorIcon).y+15);
		this.addActor(sparkImage);
	}
	/**
	 * Must run after buildLayers, because both buttons start at y = designHeight plus the cloud
	 * strip height (800 + 120 = 920 for those sizes). It must also run before init reaches the
	 * left-button effect, which is centred on leftButton. playEntrance then moves both buttons
	 * down.
	 */
	protected final void setupButtons(TextureRegion leftNormal,TextureRegion leftPressed,
                                      TextureRegion rightNormal,TextureRegion rightPressed){

		leftButton = new IconButton(leftNormal)
				.setClickHandler(new PrimaryClickListener(this))
				.setState(1)
				.setPressedRegion(leftPressed)
				.placeAtOrigin();
		rightButton = new IconButton(rightNormal)
				.setClickHandler(new SecondaryClickListener(this))
				.setState(1)
				.setPressedRegion(rightPressed)
				.placeAtOrigin();
		leftButton.setX(10);
		leftButton.setY(GameApp.designHeight+cloudGroup.getHeight());
		ActorLayout.alignRight(rightButton, 12);
		rightButton.setY(GameApp.designHeight+cloudGroup.getHeight());
		this.addActor(leftButton);
		this.addActor(rightButton);
	}
	/**
	 * Only stores the screen, which GiftClickListener later passes to GiftPanel; nothing is built
	 * until init runs.
	 */
	public FramePanel(GameScreen screen){
		parentScreen = screen;
	}

	/**
	 * Replaces the spark field with a new image at the same spot. The image made in buildLayers
	 * stays in the group, and playEntrance animates whichever image the field holds.
	 */
	public final void addSpark(AtlasRegion spark){
		sparkImage = new Image(spark);
		sparkImage.setPosition(ActorLayout.leftOutsidePosition(anchorIcon).x+30, ActorLayout.belowPosition(anchorIcon).y+15);
		this.addActor(sparkImage);
	}

	public void init(){
		// 创建基础布局元素
		loadAtlases();
		addBackgrounds();
		buildLayers();
		this.addGiftButton();
		// 锚点图标上的粒子效果
		anchorEffect= StageManager.findParticle("ui_tongyongHuan").spawn(this, 225,39);
		anchorEffect.setLooping(true);
		ActorLayout.placeAtCenterWithOffset(anchorIcon, anchorEffect, -15, -98);
		// When reward slot 16 is claimed, no gift effect is made and giftEffect stays null, which
		// the later null checks allow for.
		if(!RewardManager.claimed[16]){
		giftEffect = StageManager.findParticle("xinsholibaoLL").spawn(this, 0, 0);
		ActorLayout.placeAtCenterWithOffset(giftButton, giftEffect, 0, 8);
		giftEffect.setVisible(false);
		}
		leftButtonEffect = StageManager.findParticle("ui_xuanrenFanhui").spawn(this, 0, 0);
		leftButtonEffect.setLooping(true);
		ActorLayout.placeAtCenterWithOffset(leftButton, leftButtonEffect, 0, 0);

		this.onBuildExtra();
		// 入场动画
		this.playEntrance();


		// 背景首尾衔接
		if(bgLeft.getX()+bgLeft.getWidth() <= 0) bgLeft.setX(bgRight.getX()+bgRight.getWidth());
		// Wraps the two sky images: one whose right edge is at or left of x = 0 is moved to the
		// other's right edge. With bgLeft at x -480 and width 480, its edge is 0, so it jumps to
		// bgRight.x + 480. The second check uses bgLeft's updated x.
		if(bgRight.getX()+bgRight.getWidth() <= 0) bgRight.setX(bgLeft.getX()+bgLeft.getWidth());
		addAction(new LayoutAction(this));

		// 礼包未开启时隐藏按钮
		if(!DebugFlags.giftEnabled){
			// With the gift feature off, both stay hidden, and showButtons will not show them
			// either.
			if(giftButton != null) giftButton.setVisible(false);
			if(giftEffect != null) giftEffect.setVisible(false);
		}
	}

	ParticleActor giftEffect;
	IconButton giftButton;
	ParticleActor leftButtonEffect;
	/**
	 * 创建新手礼包按钮
	 */
	public void addGiftButton(){
		// Always created, hidden and faded, but only added to the panel while reward slot 16 is
		// unclaimed; playEntrance raises its alpha and showButtons its visibility.
		giftButton = new IconButton(MainMenuScreen.publicAtlas.findRegion("11"))
				.placeAt(260,-40)
				.setCallback(new GiftClickListener(this));
		giftButton.setVisible(false);
		ViewUtils.fadeOut(giftButton);
		if(!RewardManager.claimed[16])
		this.addActor(giftButton);
	}
	/**
	 * 供子类扩展的构建钩子
	 */
	public void onBuildExtra(){
	}

	/**
	 * Needs every actor from buildLayers, setupButtons and addGiftButton. All moves take 0.5
	 * seconds; the gift button's alpha goes to 1 over 1.5 seconds without making it visible.
	 */
	public void playEntrance(){

		// 入场动画
		giftButton.addAction(Actions.alpha(1, 1.5f));
		anchorIcon.addAction(
			Actions.moveTo(ActorLayout.leftPosition(anchorIcon).x, ActorLayout.bottomPosition(anchorIcon).y, 
					0.5f));
		sparkImage.addAction(
				Actions.moveTo(ActorLayout.centeredPosition(sparkImage, 123, 37).x, 
						ActorLayout.centeredPosition(sparkImage, 123, 37).y, 
				0.5f));
		cloudGroup.addAction(Actions.moveTo(ActorLayout.topLeftPosition(cloudGroup).x, ActorLayout.topLeftPosition(cloudGroup).y, 0.5f));
		leftButton.addAction(Actions.moveTo(leftButton.getX(), ActorLayout.topOffsetPosition(leftButton, 7).y, 0.5f));
		rightButton.addAction(Actions.moveTo(rightButton.getX()+offsetX, ActorLayout.topOffsetPosition(rightButton, 6).y+offsetY, 0.5f));
		bottomBar.addAction(Actions.moveTo(ActorLayout.topLeftPosition(bottomBar).x, ActorLayout.topLeftPosition(bottomBar).y, 0.5f));
		topBar.addAction(Actions.moveTo(ActorLayout.bottomPosition(topBar).x, topBarY, 0.5f));
		bottomGroup.addAction(Actions.moveTo(bottomGroup.getX(), 70, 0.5f));
	}
	public final Group getBottomGroup(){
		return this.bottomGroup;
	}
	public final IconButton getRightButton(){
		return this.rightButton;
	}
	/**
	 * Shows the gift button and effect only when DebugFlags.giftEnabled; either may be null once
	 * the gift is claimed, so each is checked.
	 */
	public final void showButtons(){
		if(DebugFlags.giftEnabled){
			if(giftButton != null){
				giftButton.setVisible(true);
			}
			if(giftEffect != null) giftEffect.setVisible(true);
		}
	}
	BaseTouchHandler primaryListener;// 左按钮点击时转发的监听器
	BaseTouchHandler secondaryListener;// 右按钮点击时转发的监听器
	/**
	 * Setting the left target also clears the right one, so the right button then only plays its
	 * sound.
	 */
	protected final void setPrimaryListener(BaseTouchHandler listener){
		primaryListener=listener;
		secondaryListener=null;
	}
	GameScreen parentScreen;
	public final Image getTopCloud(){
		return topCloud;
	}
	public final TextureAtlas getFrameAtlas(){
		return frameAtlas;
	}
	public final Image getBgLeft(){
		return bgLeft;
	}
	public final Image getBgRight(){
		return bgRight;
	}
	public final Image getTopBar(){
		return topBar;
	}
	public final Image getBottomBar(){
		return bottomBar;
	}

}
