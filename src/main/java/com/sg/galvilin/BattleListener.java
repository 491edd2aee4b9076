/*
 * Callbacks for battle lifecycle events, from start and progress through pause, finish, exit and
 * reset.
 */
package com.sg.galvilin;

public interface BattleListener {
	void onStart();

	void onSelect(int result);

	void onMessage(String message);

	void onPause();

	void onProgress(int percent);

	void onResume();

	void onFinish();

	void onExit();

	void reset();
}
