/*
 * Per-frame callback run by LayerManager; returning true unregisters it.
 */
package com.sg.a.a.shell;

public abstract interface FrameUpdater {

	public abstract boolean update(float delta);

}
