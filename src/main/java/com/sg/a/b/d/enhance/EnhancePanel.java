/*
 * Modal panel built from a header, a frame and two buttons. buildLayout positions them around the
 * screen-centred frame and adds them over a dark full-screen shade. dismiss detaches the panel
 * from its parent.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.ui.gift.ActorLayout;

/**
 * 用来更换美术资源和添加事件
 * & Button分布
 */

public final class EnhancePanel extends Group {
	/** 面板标题 **/
	private Image headerImage;
	/** 框 **/
	private Image frameImage;
	 /** 左侧按钮 **/
	private IconButton leftButton;
	 /** 右侧按钮 **/
	private IconButton rightButton;
	 /** 是否有遮罩 **/
	private boolean shaded = true;

	public EnhancePanel(Image headerImage, Image frameImage,
			 IconButton leftButton,
			 IconButton rightButton) {
		this.headerImage = headerImage;
		this.frameImage = frameImage;
		this.leftButton = leftButton;
		this.rightButton = rightButton;

	}

	/**
	 * 将面板移除
	 */
	public EnhancePanel dismiss() {
		if (this != null) {
			this.remove();
		}
		return this;

	}

	/**
	 * 构建面板，进行布局
	 */
	public EnhancePanel buildLayout() {
		FlashActor shade = new FlashActor();
		

		// shaded starts true, giving an 80%-opaque black layer of design-screen size; the shade is
		// added first so it draws beneath everything.
		if (shaded) {
			
			shade.setAreaSize(GameApp.designWidth, GameApp.designHeight);
			shade.setColor(0, 0, 0, .8f);
		}
		ActorLayout.centerOnScreen(frameImage);
		ActorLayout.alignCenterXTo(frameImage, headerImage);
		ActorLayout.alignBottomWithOffset(frameImage,headerImage,60);
		
		// Both buttons sit 30 below the frame; the left one is inset 50 from the frame's left
		// edge.
		ActorLayout.alignLeftWithOffset(frameImage,ActorLayout.placeBelow(frameImage, leftButton, 30),50 );
		ActorLayout.placeLeftOf(frameImage,ActorLayout.placeBelow(frameImage, rightButton, 30),50 );
		this.addActor(shade);
		this.addActor(frameImage);
		this.addActor(headerImage);
		this.addActor(leftButton);
		this.addActor(rightButton);
		return this;

	}
}
