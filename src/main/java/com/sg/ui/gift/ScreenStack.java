package com.sg.ui.gift;

import com.sg.brironor.GameApp;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.ui.HintView;

import java.util.ArrayList;
import java.util.List;

//屏幕堆栈 ,前进后退用
//推入时先判断类型,已含有的裁减,否则加到栈
public final class ScreenStack {
	private static ScreenStack instance = new ScreenStack();
	/**
	 * Raw list mixing Class entries (BaseScreen types) and object instances.
	 */
	private List stack = new ArrayList();
	
	private ScreenStack() {
		
	}
	public static ScreenStack getInstance() {
		return instance;
	}
	
	private static boolean isClassEntry(Object item) {
		return item instanceof Class;
	}
	
	private void printStack() {
		System.out.println("栈中元素:" + stack.size());
		for (Object object : stack) {
			System.out.println(isClassEntry(object) ? ((Class) object).getName() : object.getClass().getName());
		}
	}
	
	/**
	 * 压栈, 继承自BaseScreen的存其类, 确保唯一
	 * @param screen 屏幕或Group
	 */
	public final void push(Object screen) {
		Object item;
		if (screen instanceof BaseScreen) {
			item = screen.getClass();
		} else {
			item = screen;
		}
		// Matching uses equals. An existing entry is not re-added: everything above it is dropped
		// instead.
		if (!stack.contains(item)) {
			stack.add(item);
		} else {
			System.out.println("包含：" + stack.contains(item) + ":" + stack.indexOf(item));
			// The stack becomes a subList view backed by the previous list.
			stack = stack.subList(0, stack.indexOf(item) + 1);// 重新设定大小
		}
		if (item instanceof Class) {
			System.out.println("添加到栈:" + ((Class) item).getName());
		} else {
			System.out.println("添加到栈:" + item.getClass().getName());
		}
		if (DebugFlags.debug) {
			printStack();
		}
	}
	
	/**
	 * 出栈
	 */
	public final void pop() {		
		// On an empty stack this throws IndexOutOfBoundsException.
		stack.remove(stack.size() - 1);
	}
	
	/** Takes this entry off the stack wherever it stands; an entry already gone is left so. */
	public final void remove(Object screen) {
		stack.remove(screen);
	}
	
	//返回上一个屏幕
	public final void goBackScreen() {
		// With only one entry left, back means exit or the exit dialog.
		if (stack.size() <= 1) {
			if (DebugFlags.exitDirectly) {
                GameApp.screen2.onExit();
            } else {
				HintView.showDialog(0);
			}
        } else {
			try {
				Object obj = stack.get(stack.size() - 1);// 栈最上面的元素
				boolean isClass = isClassEntry(obj);// 是屏幕的类
				boolean isStack = obj instanceof StackedGroup;// 是扩展的Group
				if (isClass) {
					System.out.println(GameApp.instance);
					pop();
					// Panels pushed on the screen below left with it (its layers were emptied), so
					// back returns to that screen itself.
					while (!isClassEntry(stack.get(stack.size() - 1))) {
						pop();
					}
					System.out.println("返回1：" + stack.get(stack.size() - 1));
					// The screen class needs an accessible no-arg constructor, or newInstance
					// fails. The pop has already happened even if that fails.
					GameApp.instance
							.setScreen((GameScreen) ((Class) stack.get(stack.size() - 1)).newInstance());
				} else if (isStack) {
					// Safe index: the else branch guarantees at least two entries.
					System.out.println("返回2："+stack.get(stack.size()-2));
					((StackedGroup) stack.get(stack.size() - 1)).goBack();
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

}
