package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 弹窗关闭事件监听器 点击弹窗时执行关闭回调并移除弹窗
 * <p>
 * 功能特点：
 * <ul>
 * <li>监听弹窗的点击事件</li>
 * <li>点击后触发回调函数，执行关闭逻辑</li>
 * <li>执行完毕后自动移除弹窗</li>
 * </ul>
 * </p>
 */
final class DialogCloseListener extends ClickListener {
	/** 弹窗实例 */
	final PopupDialog dialog;
	/** 关闭回调函数 */
	private final DialogCallback callback;

	/**
	 * 构造函数
	 * 
	 * @param dialog 弹窗实例
	 * @param callback 关闭回调函数
	 */
	DialogCloseListener(PopupDialog dialog,DialogCallback callback){
		this.dialog = dialog;
		this.callback = callback;
	}

	/**
	 * The callback runs before the dialog is removed, so it still sees the dialog on the stage. A
	 * null callback throws here.
	 */
	@Override
	public void clicked(InputEvent event,float x,float y){
		// 执行回调
		callback.onDismiss();
		// 移除弹窗
		dialog.remove();
		// 调用父类方法
		super.clicked(event,x,y);
	}
}
