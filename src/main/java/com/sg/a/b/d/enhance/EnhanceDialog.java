/*
 * Shared enhancement dialog: create fills one static instance with images, node and slot tables,
 * category and level, and refresh rebuilds its children from the current category and level and
 * adds it to the sprite layer. showLevel and setCategory change an index and refresh again, so the
 * tables must cover every index they receive. Position lives in posX and posY and is applied by
 * moving the background, because layoutChildren keeps the group itself at 0,0.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;

/**
 * 强化列表中的通用Dialog.
 */
public final class EnhanceDialog extends Group {
	private Image background;
	private Actor[][] nodes;
	
	/**
	 * 按类别、等级索引的槽位
	 */
	private Actor[][][] slots;
	
	private float posX;
	private float posY;
	private int category;
	private int level;
	private IconButton primaryButton;
	private ParticleActor effect;
	private Image frame;
	/**
	 * The constructor is private and this is the only instance, so this and instance name the same
	 * object.
	 */
	private static EnhanceDialog instance = new EnhanceDialog();
	/**占位图*/
	private Image placeholder;

	private EnhanceDialog() {
	}

	
	/**
	 * create仅设置各种样式资源。
	 * 
	 * @param background
	 *            //背景图
	 * @param frame
	 *            //框资源
	 * @param nodes
	 *            //标签
	 * @param slots
	 *            //槽位
	 * @param posY
	 *            //距离屏幕底部距离
	 * @param category
	 *            //类别
	 * @param level
	 *            //等级
	 * @param primaryButton
	 *            //主弹按钮
	 * @param placeholder
	 *            占位图
	 */
	public static EnhanceDialog create(Image background, Image frame, Actor[][] nodes,
			Actor[][][] slots, float posY,
			int category, int level, IconButton primaryButton,
			Image placeholder) {
		instance.background = background;
		instance.frame = frame;
		instance.nodes = nodes;
		instance.slots = slots;
		instance.posX = 0;
		instance.posY = posY;
		instance.category = category;
		// A level of 5 or more is ignored and the previous level is kept.
		if (level < 5) {
			instance.level = level;
		}
		instance.primaryButton = primaryButton;
		instance.placeholder = placeholder;
		return instance;
	}

	/**
	 * 根据等级情况，切换按钮/效果/占位图可见性
	 * @param show
	 */
	private static void setPanelVisible(boolean show) {
		// true means the maximum-level look: button and effect hidden, placeholder shown over the
		// button.
		instance.primaryButton.setVisible(!show);
		instance.effect.setVisible(!show);
		instance.placeholder.setVisible(show);
		
	}

	/**
	 *显示等级.小于5时正常显示，否则按满级显示
	 * @param slotLevel
	 */
	public static void showLevel(int slotLevel) {

		// Visibility is set after refresh, which makes the effect it shows or hides.
		if (slotLevel < 5) {
			instance.level = slotLevel;
			instance.refresh();
			setPanelVisible(false);
		} else {
			// Any level of 5 or more is shown as level 4.
			instance.level = 4;
			instance.refresh();
			setPanelVisible(true);
			
		}

	}

	private void layoutChildren() {

		// setBounds moves the group to 0,0 without calling the overridden setX and setY, so only
		// the background carries the offset.
		instance.setBounds(0, 0, background.getWidth(), background.getHeight());

		ActorLayout.alignBottomWithOffset(background, frame, 100);
		ActorLayout.alignLeftWithOffset(background, frame, 60);
		ActorLayout.placeRightOf(frame, nodes[category][level], 4);
		ActorLayout.alignBottomWithOffset(frame, nodes[category][level], 8);
		ActorLayout.alignBottomWithOffset(background, primaryButton, 100);
		ActorLayout.placeLeftOf(background, primaryButton, 60);
		ActorLayout.placeCenteredOn(primaryButton, placeholder);
	}

	/**
	 * 获取主按钮
	 */
	public IconButton getPrimaryButton() {
		return primaryButton;
	}

	/**
	 * The image that shows the selected item next to the price nodes.
	 */
	public Image getItemIcon() {
		return frame;
	}

	public void setCategory(int category) {
		instance.category = category;
		instance.refresh();
		// refresh already added this node; adding it again moves it to the end of the children, so
		// it draws on top.
		instance.addActor(nodes[category][level]);
	}

	public EnhanceDialog refresh() {
		// Every child, including the previous particle effect, is removed before the current set
		// is added back.
		instance.clear();
		instance.addActor(this.background);
		this.addActor(frame);
		instance.addActor(this.primaryButton);
		this.addActor(this.placeholder);
		instance.addActor(nodes[category][level]);
		switch (category) {
		case 0:
		case 1:
		case 2:
			instance.addActor(slots[category][level][0]);
			instance.addActor(slots[category][level][1]);
			ActorLayout.alignBottomWithOffset(background,
					slots[category][level][0], 50);
			ActorLayout.alignCenterXTo(background, slots[category][level][0]);
			// Categories 1 and 2 at levels 0, 2 and 4 use a stacked pair with offset 120 or -20;
			// the rest use 30 - category*5, giving 30, 25 or 20.
			if (category > 0 && (level == 0 || level == 2 || level == 4)) {// 层叠布局
				ActorLayout.alignBottomWithOffset(slots[category][level][0],
						slots[category][level][1], 0);
				ActorLayout.placeLeftOf(slots[category][level][0],
						slots[category][level][1], (category == 1 ? 120 : -20));

			} else {

				ActorLayout.alignBottomWithOffset(slots[category][level][0],
						slots[category][level][1], 0);
				ActorLayout.placeLeftOf(slots[category][level][0],
						slots[category][level][1], 30 - category * 5);
			}
			break;
		case 3:
		case 4:
		case 5:
			// Categories 3 to 5 pick one slot by level from row 0; other categories add no slot.
			instance.addActor(slots[category][0][level]);
			ActorLayout.alignBottomWithOffset(background,
					slots[category][0][level], 50);
			ActorLayout.alignCenterXTo(background, slots[category][0][level]);
			break;
		default:
			break;
		}
		//设置显示，位置，粒子特效 
		placeholder.setVisible(false);
		instance.setX(posX);
		instance.setY(posY);
		layoutChildren();
		
		
		// Each refresh spawns a fresh effect 5 units below the button's centre, and
		// setPanelVisible acts on this latest one.
		this.effect = StageManager.findParticle("ui_qianghuaShengji")
				.spawn(instance, ActorLayout.centerX(primaryButton),
						ActorLayout.centerY(primaryButton) - 5);
		this.addActor(effect);
		System.out.println(effect.getX() + "*******" + effect.getY());
		System.out.println(primaryButton.getX() + "-------" + primaryButton.getY());
		LayerManager.addActor2(LayerType.sprite, instance);
		return instance; 
	
	
	}

	@Override
	public float getX() {
		// Returns the stored offset, not the group's own position.
		return posX;
	}

	@Override
	public float getY() {
		return posY;
	}

	@Override
	public void setX(float x) {
		instance.posX = x;
		this.background.setX(x);
		layoutChildren();
	}

	@Override
	public void setY(float y) {
		instance.posY = y;
		this.background.setY(y);
		layoutChildren();
	}
}
