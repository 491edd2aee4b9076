/*
 * Builds a full-screen dialog with a dimming overlay and puts it on the top layer as soon as it is
 * constructed. With an avatar, a character group holding the animated figure, a speech background
 * and the message lines slides in from the right. Without one, the stage effects are paused and a
 * content group slides up from below. The chained setters return the dialog, and pressing the
 * confirm area calls callback.onConfirm, so setCallback must come first. The static disableUnder
 * and restoreActor share one remembered parent.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.ui.GameData;
import com.sg.a.ui.HintView;
import com.sg.raltaria.actor.AnimActor;
import com.sg.brironor.GameApp;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.ViewUtils;

/**
 * 游戏内弹窗组件
 * 
 * @func ：<br>
 *       1. 创建包含半透明背景的弹窗<br>
 *       2. 显示文本消息内容，支持多行显示<br>
 *       3. 可选显示角色形象（girl角色）<br>
 *       4. 支持添加按钮、图标以及确认和关闭回调<br>
 *       <br>
 * 
 *       【继承关系】 - 继承自：Group（场景组）
 * 
 */
public final class PopupDialog extends Group {
	/** 被移到顶层的视图原来的父容器 */
	private static Group parentGroup;

	/** 信息内容组 */
	private Group contentGroup;

	/** 对话框回调接口 */
	DialogCallback callback;

	/** 消息内容数组 */
	String[] messages;

	/** 角色形象 */
	private AnimActor avatar;

	/**
	 * 构造函数
	 * 
	 * @param msgs 消息内容数组
	 * @param showAvatar 是否显示角色形象
	 */
	public PopupDialog(String[] msgs, boolean showAvatar){
		messages = msgs;
		FlashActor overlay = ViewUtils.createOverlay(0.8f);
		addActor(overlay);
		// The dialog is on the top layer from here on; addToLayer can move it later.
		LayerManager.addActor2(LayerType.top, this);

		if(showAvatar){
			setBounds(0, 0, GameApp.designWidth, GameApp.designHeight);
			// 初始化角色层
			Group characterGroup = new Group();
			// Starts one screen width to the right; the moveTo at the end slides it to x = 0 in
			// 0.5 seconds.
			characterGroup.setBounds(GameApp.designWidth, 0, GameApp.designWidth, GameApp.designHeight);
			addActor(characterGroup);

			// 预加载角色资源
			GameData.preload(new String[] { "girl" });

			// 创建角色动画
			avatar = new AnimActor("girl", "girl");
			ActorLayout.alignRight(avatar, -avatar.getWidth() / 2);
			ActorLayout.moveDown(avatar, -avatar.getHeight() / 2);

			// 低分辨率屏幕上抬高角色
			if(GameApp.designHeight <= 780){
				// Design heights of 780 or less shift the figure by 80 in y.
				ViewUtils.shiftPosition(avatar, 0, 80);
			}
			characterGroup.addActor(avatar);
			Image dilogBg = new Image(MainMenuScreen.publicAtlas.findRegion("014"));
			dilogBg.setOrigin(dilogBg.getWidth(), dilogBg.getHeight());
			characterGroup.addActor(dilogBg);
			ActorLayout.placeLeftEdgeOf(avatar, dilogBg, 60);
			ActorLayout.placeBelowBottom(avatar, dilogBg, -80);
			ViewUtils.shiftPosition(dilogBg, 0, -avatar.getHeight() / 2);

			// 初始化消息显示
			if(messages != null){
				// A null message array leaves only the figure and background in this mode.
				for(int i = 0; i < messages.length; i++){
					Label infoLabel = HintView.createLabel(messages[i], Color.WHITE, 1f);
					characterGroup.addActor(infoLabel);
					infoLabel.setPosition(dilogBg.getX() + 20, dilogBg.getY() + 60 + i * 30);
					System.out.println("infoLabel.getX():" + infoLabel.getX());
					System.out.println("infoLabel.getY():" + infoLabel.getY());
					infoLabel.setColor(1f, 1f, 1f, 1f);
					ActorLayout.alignCenterYTo(dilogBg, infoLabel);
					ViewUtils.shiftPosition(infoLabel, 0, -20);
				}
			}
			characterGroup.addAction(Actions.moveTo(0, 0, 0.5f));// 角色层滑入
		} else{
			layoutMessages();
		}
	}

	/**
	 * Pauses StageManager, and DialogConfirmListener unpauses it. messages must be non-null here,
	 * since its length is read directly.
	 */
	private void layoutMessages(){
		this.setBounds(0, 0, GameApp.designWidth, GameApp.designHeight);
		StageManager.setPaused(true);
		contentGroup = new Group();
		Image dilogBg = new Image(MainMenuScreen.publicAtlas.findRegion("003"));
		// Starts at y = minus the background height, fully below the screen, and rises to y = 0.
		contentGroup.setBounds(0, -dilogBg.getHeight(), GameApp.designWidth, dilogBg.getHeight());
		contentGroup.addActor(dilogBg);
		ActorLayout.centerOnScreen(dilogBg);
		dilogBg.setY(0);
		// The first line's y drops 5 per line: three lines give 123, and rows step 25 apart (123,
		// 148, 173) before the vertical alignment and the 35 shift.
		float infoLabelY = 138 - messages.length * 5;
		for(int i = 0; i < messages.length; i++){
			Label infoLabel = HintView.createLabel(messages[i], Color.WHITE, 1f);
			infoLabel.setPosition(163, i * 25 + infoLabelY);
			ActorLayout.alignCenterYTo(dilogBg, infoLabel);
			ViewUtils.shiftPosition(infoLabel, 0, 35);
			contentGroup.addActor(infoLabel);
		}
		System.out.println("dilogBg.getX():" + dilogBg.getX() + "dilogBg.getY():" + dilogBg.getY());

		// 添加动画效果
		addActor(contentGroup);
		contentGroup.addAction(Actions.moveTo(getX(), 0, 0.5f));
	}

	/**
	 * 禁用底层视图交互
	 * 
	 * @param view 要禁用的视图
	 */
	public static void disableUnder(Actor view){
		// Only one parent is remembered, so a second call before restoreActor replaces it.
		parentGroup = view.getParent();
		LayerManager.addActor2(LayerType.top, view);
		view.setTouchable(Touchable.disabled);
	}

	/**
	 * 恢复底层视图交互
	 * 
	 * @param view 要恢复的视图
	 */
	public static void restoreActor(Actor view){
		// Needs a prior disableUnder; otherwise parentGroup is null and this call throws.
		parentGroup.addActor(view);
		view.setTouchable(Touchable.enabled);
	}

	/**
	 * 添加图标
	 * 
	 * @param iconType 图标类型（3种可选）
	 * @return 当前PopupDialog实例
	 */
	public final PopupDialog addIcon(int iconType){
		// 根据类型选择图标
		Image icon = null;
		// Types 0, 1 and 2 each pick an icon; any other value adds nothing and still returns the
		// dialog.
		switch(iconType){
			case 0:
				icon = new Image(MainMenuScreen.publicAtlas.findRegion("9"));
				break;
			case 1:
				icon = new Image(MainMenuScreen.publicAtlas.findRegion("8"));
				break;
			case 2:
				icon = new Image(MainMenuScreen.publicAtlas.findRegion("10"));
				break;
		}

		// 居中并添加图标
		if(icon != null){
			addActor(icon);
			ActorLayout.placeCenteredOn(this, icon);
		}

		return this;
	}

	/**
	 * 添加自定义按钮
	 * 
	 * @param buttonEffect 按钮粒子效果
	 * @param xOffset X偏移量
	 * @param yOffset Y偏移量
	 * @return 当前PopupDialog实例
	 */
	public final PopupDialog addButton(ParticleActor buttonEffect, float xOffset, float yOffset){
		Group buttonGroup = new Group();
		buttonGroup.addActor(buttonEffect);
		buttonEffect.setPosition(xOffset, yOffset);
		Actor buttonArea = new Actor();
		// A 140 by 140 invisible touch area centred on the offsets: (400, 300) covers x 330 to 470
		// and y 230 to 370. Its listener confirms on touch-down.
		buttonArea.setBounds(xOffset - 70, yOffset - 70, 140, 140);
		buttonGroup.addActor(buttonArea);
		buttonArea.addListener(new DialogConfirmListener(this));
		addActor(buttonGroup);
		return this;
	}

	/**
	 * 将弹窗加入指定显示层
	 * 
	 * @param layer 显示层
	 * @return 当前PopupDialog实例
	 */
	public final PopupDialog addToLayer(LayerType layer){
		LayerManager.addActor2(layer, this);
		return this;
	}

	/**
	 * 设置回调
	 * 
	 * @param dialogCallback 对话框回调
	 * @return 当前PopupDialog实例
	 */
	public final PopupDialog setCallback(DialogCallback dialogCallback){
		callback = dialogCallback;
		return this;
	}

	/**
	 * 设置关闭监听器
	 * 
	 * @param closeCallback 关闭回调
	 * @return 当前PopupDialog实例
	 */
	public final PopupDialog setCloseListener(DialogCallback closeCallback){
		// The listener sits on the whole dialog, so a click anywhere, overlay included, runs
		// onDismiss and removes the dialog; this path does not call StageManager.setPaused.
		addListener(new DialogCloseListener(this, closeCallback));
		return this;
	}
}
