/*
 * Caches loaded music and sounds by name and plays them under a shared volume, pause state and
 * mute state. Only one music track plays at a time: playMusic stops the current track, loads the
 * new name on first use and starts it through resumeMusic, which does nothing while paused. Sound
 * effects load lazily through getSound. playSound and loopSound record a cooldown per name, which
 * SoundCooldownUpdater, registered in the static initializer, clears after 0.1 seconds, so a
 * repeat of the same name inside that window is skipped and returns -1.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectMap;

public final class SoundManager
{
    /**
     * The current track; null until the first playMusic.
     */
    static Music music;
    /**
     * Set only by setPaused; while it is true, resumeMusic will not start the track.
     */
    private static boolean paused;


    private static float musicVolume = 1;
    private static float soundVolume = 1;

    /**
     * Holds the Music objects by name, so switching back to an earlier track reuses the loaded
     * object.
     */
    static ObjectMap musicByName = new ObjectMap();
    private static ObjectMap soundByName = new ObjectMap();


    public static String getCurrentMusicName()
    {
        return currentMusicName;
    }


    static String currentMusicName;


    public static void playMusic(String musicName)
    {
        stopMusic();

        if(!musicByName.containsKey(musicName))
        {
            music = AssetManager.loadMusic(musicName);
            musicByName.put(musicName, music);
        }

        currentMusicName = musicName;
        music = (Music)musicByName.get(musicName);
        resumeMusic();
    }




    public static void stopSoundInstance(String soundName, long soundId)
    {
        Sound sound = getSound(soundName);
        sound.stop(soundId);
        soundCooldowns.remove(soundName);
        soundIdNames.remove(soundId);
    }


    /**
     * Uses stop() rather than pause(), so unpausing starts the track from the beginning, unlike
     * pause() and resume() further down.
     */
    public static void setPaused(boolean pause)
    {
        paused = pause;
        if(music != null)
        {
            if(paused)
            {
                music.stop();
            }
            else
            {
                resumeMusic();
            }
        }
    }

    public static void resumeMusic()
    {
        // The isPlaying check keeps a running track from being restarted; after pause() the track
        // is not playing, so play() continues it.
        if(music != null && !paused && !music.isPlaying())
        {
            music.setVolume(musicVolume);
            music.setLooping(true);
            music.play();
        }
    }

    public static void preloadSound(String sfxName)
    {
        if(!soundByName.containsKey(sfxName))
        {
            Sound sfxToPlay = AssetManager.loadSound(sfxName);
            soundByName.put(sfxName, sfxToPlay);
        }

        soundByName.put(sfxName, AssetManager.loadSound(sfxName));
    }

    private static boolean soundsMuted;

    public static void setSoundsMuted(boolean mute)
    {
        soundsMuted = mute;
        if(mute)
        {
            stopAllSounds();
        }
    }

    /**
     * Returns the id from Sound.play, or -1 when sounds are muted, the name is cooling down or no
     * sound is found. The cooldown is stored before the lookup, so a missing sound still blocks
     * its name for 0.1 s.
     */
    public static long playSound(String name)
    {
        long key = -1L;
        if(!soundsMuted && !soundCooldowns.containsKey(name))
        {
            soundCooldowns.put(name, 0f);
            Sound sound = getSound(name);
            if(sound!=null)
            {
                key = sound.play(soundVolume);
            }
        }
        return key;
    }

    public static void stopMusic()
    {
        if(music != null)
        {
            music.stop();
        }
    }

    /**
     * Unlike playSound, this records the instance id against the name, so stopSound can later drop
     * that mapping.
     */
    public static long loopSound(String soundName)
    {
        long key = -1L;
        if(!soundsMuted && !soundCooldowns.containsKey(soundName))
        {
            Sound sound = getSound(soundName);
            key = sound.loop(soundVolume);
            soundIdNames.put(key, soundName);
            soundCooldowns.put(soundName, 0f);
        }
        return key;
    }

    public static void silenceAll()
    {
        setPaused(true);
        setSoundsMuted(true);
    }

    public static void stopAllSounds()
    {
        Iterable<String> keys = soundByName.keys();
        for(String key : keys)
        {
            stopSound(key);
        }
    }

    /**
     * Stops every playing instance of this sound, clears its cooldown so it can play at once, and
     * removes one looped id mapped to the name.
     */
    public static void stopSound(String name)
    {
        Sound sound = getSound(name);
        sound.stop();
        soundCooldowns.remove(name);
        soundIdNames.remove(soundIdNames.findKey(name, true, -1L));
    }

    /**
     * A sound is first loaded when it is requested, through preloadSound.
     */
    private static Sound getSound(String soundName)
    {
        if(!soundByName.containsKey(soundName))
        {
            preloadSound(soundName);
        }
        return (Sound)soundByName.get(soundName);
    }

    /**
     * Pauses playback and keeps positions, for app-level pause, without touching the paused flag
     * that setPaused and resumeMusic use.
     */
    public static void pause()
    {
        if(music!=null)
        {
            music.pause();
        }
        Iterable<Sound> sounds = soundByName.values();
        for(Sound sound: sounds)
        {
            sound.pause();
        }
    }

    public static void resume()
    {
        resumeMusic();
        Iterable<Sound> sounds = soundByName.values();
        for(Sound sound: sounds)
        {
            sound.resume();
        }
    }

    /**
     * Maps instance ids returned by loopSound back to their sound names.
     */
    private static LongMap soundIdNames = new LongMap();
    /**
     * Maps a sound name to the seconds since it last started, stored as Float; a name in this map
     * cannot play again until the updater removes it.
     */
    static ObjectMap soundCooldowns = new ObjectMap();


    /**
     * Registers the cooldown updater when the class initializes, so cooldowns start aging before
     * the first sound is played.
     */
    static
    {
        LayerManager.registerUpdater("soundUpdate", new SoundCooldownUpdater());
    }
}
