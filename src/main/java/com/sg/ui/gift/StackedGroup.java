/*
 * A Group that pushes itself onto the shared ScreenStack when constructed; goBack pops whatever
 * entry is currently on top.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.scenes.scene2d.Group;

/** 支持返回操作,返回键返回上一个操作
 * 推入:new StackedGroup()
 * 弹出:goBack();
 *
 */
public class StackedGroup extends Group {

	public StackedGroup() {
		super();
		ScreenStack.getInstance().push(this);
	}
	
	public void goBack() {
		ScreenStack.getInstance().pop();
	}
	
}
