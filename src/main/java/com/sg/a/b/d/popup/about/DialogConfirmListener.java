package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.bravotix.effect.StageManager;

/**
 * 对话框确认事件监听器 负责处理对话框中确认按钮的按下事件，关闭对话框并恢复游戏状态
 * <p>
 * 功能特点：
 * <ul>
 * <li>监听确认按钮的按下事件</li>
 * <li>触发对话框的onConfirm回调，执行确认逻辑</li>
 * <li>关闭对话框并从界面移除</li>
 * <li>取消效果场景的暂停状态</li>
 * </ul>
 * </p>
 */
final class DialogConfirmListener extends ClickListener {
	/** 对话框实例 */
	final PopupDialog dialog;

	/**
	 * 构造函数
	 * 
	 * @param popupPanel 对话框实例
	 */
	DialogConfirmListener(PopupDialog popupPanel){
		dialog = popupPanel;
	}

	/**
	 * 按下即视为确认
	 */
	@Override
	public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
		// 执行确认回调
		dialog.callback.onConfirm();

		// 关闭对话框
		dialog.remove();

		// 恢复效果场景
		StageManager.setPaused(false);

		// Confirm acts on press, not release. dialog.callback must be set beforehand. The unpause
		// matches the pause set in layoutMessages.
		return super.touchDown(event,x,y,pointer,button);
	}
}
