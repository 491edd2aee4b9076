/*
 * Builds one upgrade slot as a group on the ui layer and keeps its pips and badge in step with the
 * saved upgrade level. The caller constructs it, calls build to add the images and lay them out,
 * then setListeners to wire taps. A tap runs the shared touch handler and then reports the slot
 * index. setLevel charges crystals through GameState, writes UpgradeData and saves before it
 * redraws, so the screen only changes after a successful purchase.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.ui.GameState;
import com.sg.a.ui.UpgradeData;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.BaseTouchHandler;

/**
 * One upgrade slot: frame, item icon, five level pips and a level badge. The step from level L
 * to L+1 costs costTable[index][L] crystals.
 */
public final class EnhanceSlot extends Group {
	/**
	 * Static and shared by all slots: one row per slot index, one column per level step. It must
	 * be filled before any setLevel call.
	 */
	public static int[][] costTable;
	private final Image icon;
	private final Image frame;
	private final Image selectFrame;
	private final Image[] levelIcons;
	private final Image[] levelBadges;
	private final int index;
	/**
	 * Number of pips shown, 0 to 5; changed only by a successful setLevel.
	 */
	private int level;

	public EnhanceSlot(Image icon, Image frame, Image selectFrame, Image[] levelIcons, Image[] levelBadges,
			float x, float y, int index, int level) {
		this.icon = icon;
		this.frame = frame;
		this.selectFrame = selectFrame;
		this.levelIcons = levelIcons;
		this.levelBadges = levelBadges;
		this.index = index;
		this.level = level;
		setPosition(x, y);
	}

	public EnhanceSlot build() {
		addActor(frame);
		addActor(selectFrame);
		addActor(icon);
		ActorLayout.placeCenteredOn(frame, selectFrame);
		ActorLayout.placeCenteredOn(frame, icon);
		for (int i = 0; i < levelIcons.length; ++i) {
			addActor(levelIcons[i]);
			// Pips run left to right from x 10 with a 2-unit gap, e.g. 12-wide pips sit at 10, 24
			// and 38.
			levelIcons[i].setPosition(10 + i * (levelIcons[i].getWidth() + 2), 5);
		}
		for (int i = 0; i < levelBadges.length; ++i) {
			addActor(levelBadges[i]);
			// All badges share one top-left spot, so showLevel lets only one show at a time.
			levelBadges[i].setPosition(5, frame.getHeight() - levelBadges[i].getHeight() - 5);
		}
		selectFrame.setVisible(false);
		setSize(frame.getWidth(), frame.getHeight());
		setName("" + index);
		showLevel();
		// build already places the slot on the ui layer; setLayer re-adds it to another layer.
		LayerManager.addActor2(LayerType.ui, this);
		return this;
	}

	private void showLevel() {
		for (int i = 0; i < levelIcons.length; ++i) {
			levelIcons[i].setVisible(i < level);
		}
		for (int i = 0; i < levelBadges.length; ++i) {
			// Badge i shows only when i is level - 1, so level 0 shows no badge, and level 3 shows
			// badge 2 with pips 0 to 2.
			levelBadges[i].setVisible(i == level - 1);
		}
	}

	public void setListeners(final EnhanceListener listener, final BaseTouchHandler handler) {
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The handler runs before the listener hears the index.
				handler.onEvent(event);
				listener.onEnhanced(index);
			}
		});
	}

	public void setActive(boolean active) {
		selectFrame.setVisible(active);
	}

	public void setLayer(LayerType layer) {
		LayerManager.addActor2(layer, this);
	}

	public void setEnabled(boolean enabled) {
		// A disabled slot gets no touches, so the click listener never fires.
		setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
	}

	/**
	 * Pays for the step to lvl and saves it; false, with nothing changed, past level 5 or with
	 * too few crystals.
	 */
	public boolean setLevel(int lvl) {
		// lvl must be at least 1, because the cost is read at lvl - 1; e.g. 300 crystals and a
		// cost of 200 pass the check and leave 100.
		if (lvl > 5 || GameState.getCrystals() < costTable[index][lvl - 1]) {
			return false;
		}
		GameState.setCrystals(GameState.getCrystals() - costTable[index][lvl - 1]);
		UpgradeData.levels[index].setLevel(lvl);
		// The save comes after both the crystals and the level change, so the record holds both.
		SaveManager.saveRecord();
		level = lvl;
		showLevel();
		return true;
	}

	public Image getItemIcon() {
		return icon;
	}
}
