/*
 * Sets a Music's looping flag, then either pauses it or plays it, each time it is run; a null
 * music makes run do nothing.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.audio.Music;

final class MusicToggleRunnable implements Runnable {
	private final Music music;
	private final boolean looping;
	private final boolean pauseIfPlaying;

	MusicToggleRunnable(Music music, boolean looping, boolean pauseIfPlaying)
	{
		this.music = music;
		this.looping = looping;
		this.pauseIfPlaying = pauseIfPlaying;
	}

	public final void run()
	{
		if (this.music != null)
		{
			this.music.setLooping(this.looping);
			// It pauses only when asked to and the music is playing; otherwise play resumes a
			// paused track or starts a stopped one.
			if (this.pauseIfPlaying && this.music.isPlaying())
			{
				this.music.pause();
			}
			else
			{
				this.music.play();
			}
		}
	}
}
