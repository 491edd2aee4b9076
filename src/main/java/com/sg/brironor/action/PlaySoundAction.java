/*
 * Runnable that asks SoundManager to play the sound named at construction each time it runs.
 */
package com.sg.brironor.action;

import com.sg.a.a.shell.SoundManager;

/**
 * 职责：播放某个音效。
 */
final class PlaySoundAction implements Runnable {

	private final String soundName;

	PlaySoundAction(String soundName) {
		this.soundName = soundName;
	}

	@Override
	public void run() {
		SoundManager.playSound(soundName);
	}
}
