/*
 * Static helpers for actors: a full-screen black overlay, alpha and tint setters, position nudges,
 * and the unlock rule for stage flags, where false means open.
 */
package com.sg.ui.gift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.ui.GameState;
import com.sg.a.ui.UpgradeData;

/**
 * 操作View相关
 */
public final class ViewUtils {

	/**
	 * 蒙层
	 */
	public static FlashActor createOverlay(float alpha) {
		FlashActor flash = new FlashActor();
		flash.setAreaSize(GameApp.designWidth, GameApp.designHeight);
		flash.setColor(new Color(0, 0, 0, alpha));
		return flash;
	}

	public static void updateUnlockState(int level) {
		if (DebugFlags.debug) {
			// 全开
			for (int i = 0; i < 4; i++) {
				GameState.stageFlags[i] = false;// 解锁
			}
		} else {
			// stageLevel stays 0 for levels 0 and 1 and is 0 for any level above 3. Any upgrade
			// entry below the level returns early with no change. Example: level 3, stage 9, no
			// save slot and all entries at 3 or higher gives 9 < 11, so the flag becomes true.
			int stageLevel = 0;
			switch (level) {
			case 0:
			case 1:
				if (GameState.getStage() >= 2 || GameState.getSaveSlot() > 0) {
					GameState.stageFlags[level] = false;// 开放
				}
				break;
			case 2:
				stageLevel = 7;
				break;
			case 3:
				stageLevel = 11;
				break;
			}
			int count = 0;
			for (UpgradeData data : UpgradeData.levels) {
				count++;
				System.out.println(count + "==================" + GameState.getStage());
				if (data.getLevel() < level) {
					// 有未达到等级的数据时不改动
					return;
				}
			}
			if (count >= UpgradeData.levels.length
					&& (GameState.getStage() >= stageLevel || GameState.getSaveSlot() > 0)) {
				// 都符合则能开放
				GameState.stageFlags[level] = false;// 解锁
				SaveManager.saveRecord();
			} else {
				GameState.stageFlags[level] = true;// 未开放
			}
		}
	}

	// 把ui控件渲染成透明色
	public static void fadeOut(Actor actor) {
		actor.setColor(actor.getColor().r, actor.getColor().g,
				actor.getColor().b, 0f);
	}

	// 染色
	public static void setTint(Actor actor, float tint) {
		// Gray tint: example 0.4 gives (0.4, 0.4, 0.4, 1), and any earlier alpha is overwritten.
		actor.setColor(tint, tint, tint, 1f);
	}

	// 重新定义位置
	public static void shiftPosition(Actor actor, float dx, float dy) {
		actor.setX(actor.getX() + dx);
		actor.setY(actor.getY() + dy);
	}
}
