/*
 * Actor that rebuilds a multi-line debug report each frame from LayerManager's statistics, the
 * reward progress and game state, and draws it with the debug font; LayerManager adds it only in
 * debug mode, after the layer groups, so it draws over them.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.ui.GameState;

import java.util.Vector;

final class DebugOverlay extends Actor {
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// Clearing the shared buffer first keeps each frame's text from piling onto the last.
		LayerManager.debugText.setLength(0);

		LayerManager.debugText.append("cost : " + RewardManager.getProgress() + " RMB\r\n");
		//fps
		LayerManager.debugText.append("fps : " + LayerManager.fps + "\r\n");

		LayerManager.debugText.append("maxSpritesInBatch : " + LayerManager.maxSpritesInBatch + "\r\n");
		// Read live from the batch, unlike the neighbouring values that StatsUpdater copies once
		// per frame.
		LayerManager.debugText.append("renderCalls : " + LayerManager.getSpriteBatch().renderCalls + "\r\n");
		LayerManager.debugText.append("totalRenderCalls : " + LayerManager.totalRenderCalls + "\r\n\r\n");
		LayerManager.debugText.append("javaHeap : " + LayerManager.javaHeap + " b" + "\r\n");
		LayerManager.debugText.append("nativeHeap : " + LayerManager.nativeHeap + " b" + "\r\n\r\n");

		// breadth-first collection of all groups under the root
		Vector<Group> groups = new Vector<Group>();
		groups.add(LayerManager.getRoot());
		// The list grows while it is scanned, giving a breadth-first walk; the root counts too, so
		// a root with two child groups, each holding one group, reports 5.
		for (int i = 0; i < groups.size(); i++) {
			for (int j = 0; j < groups.get(i).getChildren().size; j++) {
				if (groups.get(i).getChildren().get(j) instanceof Group) {
					groups.add((Group) groups.get(i).getChildren().get(j));
				}
			}
		}
		LayerManager.debugText.append("groupCount : " + groups.size() + " \r\n");

		LayerManager.debugText.append("updateServices : " + LayerManager.updaters.size + " \r\n");

		LayerManager.debugText.append("stageActorCount : " + LayerManager.stageActorCount + " \r\n");


		LayerManager.debugText.append("x : " + Gdx.input.getX() + " y : " + Gdx.input.getY() + " \r\n");

		LayerManager.debugText.append("current rank: " + GameState.getStage() + ",current Times: " + GameState.getSaveSlot());

		LayerManager.debugFont.drawMultiLine(batch, LayerManager.debugText, 0, 0);
	}
}
