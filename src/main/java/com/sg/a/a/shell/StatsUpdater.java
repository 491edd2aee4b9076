/*
 * Copies frame rate, batch counters, heap sizes and actor count into LayerManager's fields each
 * frame for DebugOverlay; it never asks to be removed.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;

final class StatsUpdater implements FrameUpdater {
	float elapsedTime;

	@Override
	public final boolean update(float delta) {
		LayerManager.fps = Gdx.graphics.getFramesPerSecond();
		// Zero readings are left out of the integer running average, so samples 60 and 30 give 45.
		if (LayerManager.fps > 0) {
			LayerManager.fpsSum += LayerManager.fps;
			LayerManager.fpsSamples++;
			LayerManager.averageFps = LayerManager.fpsSum / LayerManager.fpsSamples;
		}
		LayerManager.fps = Gdx.graphics.getFramesPerSecond();
		LayerManager.maxSpritesInBatch = LayerManager.getSpriteBatch().maxSpritesInBatch;
		LayerManager.renderCalls = LayerManager.getSpriteBatch().renderCalls;
		LayerManager.totalRenderCalls = LayerManager.getSpriteBatch().totalRenderCalls;
		LayerManager.javaHeap = Gdx.app.getJavaHeap() / 1024;
		LayerManager.nativeHeap = Gdx.app.getNativeHeap() / 1024;
		// Recounts leaf actors with a full tree walk every frame.
		LayerManager.stageActorCount = LayerManager.collectActors(LayerManager.getRoot()).size();

		elapsedTime += delta;

		return false;
	}
}
