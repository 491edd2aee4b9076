package com.sg.a.b.d.popup.about;

/**
 * 提示框回调接口 定义提示框交互的回调方法
 * <p>
 * 功能特点：
 * <ul>
 * <li>提供确认操作的回调方法</li>
 * <li>提供关闭操作的回调方法</li>
 * </ul>
 * </p>
 */
public abstract class DialogCallback {
	/**
	 * 确认操作回调方法
	 */
	public abstract void onConfirm();

	/**
	 * 关闭操作回调方法
	 */
	public abstract void onDismiss();
}
