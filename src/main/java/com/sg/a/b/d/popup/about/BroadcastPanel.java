/*
 * Builds a picture popup on a stretched background with two border images, a close button under a
 * particle effect, and a transparent panel-sized actor that takes touches behind the picture and
 * button. Both UI atlases are queued with AtlasDisposer as soon as they are loaded. The close
 * button goes through CloseClickListener to goBack, which plays the back sound, hides the
 * main-menu overlay and detaches the panel. PositionAction keeps the effect on the button while
 * the panel scales in.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.StackedGroup;
import com.sg.ui.gift.ViewUtils;

/**
 * 广播面板弹窗 显示广播图片，带关闭按钮与缩放入场动画
 */
public final class BroadcastPanel extends StackedGroup {

	private Image backgroundImage;

	private Image leftBorder;

	private Image rightBorder;

	/**
	 * Panel-sized invisible actor; because it is touchable, it catches taps on empty parts of the
	 * panel and hands them to BrowseClickListener.
	 */
	private Actor touchOverlay;

	private TextureAtlas broadcastAtlas;

	private TextureAtlas commonAtlas;

	private Image castImage;

	IconButton closeButton;

	private ParticleData rankingEffect;

	/**
	 * Package-private, like closeButton, so PositionAction can re-centre it each frame.
	 */
	ParticleActor closeButtonEffect;

	/**
	 * The steps depend on their order: the panel takes its size from the background only after the
	 * background has been stretched, and the overlay then copies that size. The closing
	 * scale(-0.8f) adds to the default scale of 1, so the panel starts at 0.2 and scaleTo grows it
	 * back to 1 over 0.3 seconds.
	 */
	public BroadcastPanel(){
		super();
		this.broadcastAtlas=AssetManager.loadAtlas("ui/ui_broadcast.pack");
		this.commonAtlas=AssetManager.loadAtlas("ui/common_form.pack");
		AtlasDisposer.addToDisposeQueue("ui/ui_broadcast.pack");
		AtlasDisposer.addToDisposeQueue("ui/common_form.pack");
		backgroundImage=new Image(commonAtlas.findRegion("9"));
		this.addActor(backgroundImage);
		backgroundImage.setOrigin(backgroundImage.getWidth()/2, backgroundImage.getHeight()/2);
		// Height becomes four times the region height plus 40, so a 100-pixel region gives 440.
		backgroundImage.setBounds(0, 0, backgroundImage.getWidth(), 4*backgroundImage.getHeight()+40);
		ActorLayout.centerOnScreen(this.backgroundImage);
		setBounds(0, 0, backgroundImage.getWidth(), backgroundImage.getHeight());
		leftBorder =new Image(commonAtlas.findRegion("6"));
		rightBorder =new Image(commonAtlas.findRegion("5"));
		this.addActor(leftBorder);
		this.addActor(rightBorder);
		ActorLayout.centerHorizontally(leftBorder);
		ActorLayout.centerHorizontally(rightBorder);
		ActorLayout.placeBelowBottom(backgroundImage, leftBorder, -30);
		ActorLayout.placeAbove(backgroundImage, rightBorder, -30);
		this.touchOverlay =new Actor();
		touchOverlay.setBounds(0, 0, getWidth(), getHeight());
		touchOverlay.setTouchable(Touchable.enabled);
		// The overlay is added before the cast image and the close button. Actors added later sit
		// above it and receive touches first.
		this.addActor(touchOverlay);
		castImage=new Image(AssetManager.loadAtlas("ui/cast.pack").findRegion("1"));
		ActorLayout.placeCenteredOn(backgroundImage, castImage);
		this.addActor(this.castImage);
		closeButton=new IconButton(broadcastAtlas.findRegion("1"))
				.setState(1)
				.setPressedRegion(broadcastAtlas.findRegion("2"))
				.setCallback(new CloseClickListener(this))
				.placeAtOrigin();
		ActorLayout.placeBelow(this.rightBorder, closeButton, 8);
		ActorLayout.alignCenterXTo(backgroundImage, closeButton);
		ViewUtils.shiftPosition(closeButton, 2, 0);
		this.addActor(closeButton);
		rankingEffect = StageManager.findParticle("ui_paihangFanhui");
		rankingEffect.prepare();
		// The effect is spawned at the origin and only afterwards placed on the button.
		closeButtonEffect=rankingEffect.spawnAt(0, 0);
		ActorLayout.placeAtCenterWithOffset(closeButton, closeButtonEffect, -5, -5);
		this.addActor(this.closeButtonEffect);

		touchOverlay.addListener(new BrowseClickListener(this));

		// 准备入场动画
		this.scale(-0.8f);

		// 执行入场动画
		this.addAction(Actions.scaleTo(1, 1, 0.3f));

		// 初始化布局
		this.addAction(new PositionAction(this));
	}

	/**
	 * The parent's goBack runs first; then the sound plays, the overlay is hidden and the panel is
	 * detached from its parent.
	 */
	@Override
	public void goBack(){
		super.goBack();
		SoundManager.playSound("back.ogg");
		MainMenuScreen.setOverlayVisible(false);
		remove();
	}

}
