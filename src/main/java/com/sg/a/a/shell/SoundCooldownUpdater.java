/*
 * Ages each sound cooldown by the frame delta and removes it at 0.1 seconds, after which that name
 * can play again; the keys are copied first so entries can be removed during the loop.
 */
package com.sg.a.a.shell;

final class SoundCooldownUpdater implements FrameUpdater
{
    public final boolean update(float deltaTime)
    {
        Iterable<String> keys = SoundManager.soundCooldowns.keys().toArray();
        for(String key : keys)
        {
            float t = (Float)SoundManager.soundCooldowns.get(key);
            t  += deltaTime;
            if(t >= 0.1f)
            {
                SoundManager.soundCooldowns.remove(key);
            }
            else
            {
                SoundManager.soundCooldowns.put(key, t);
            }
        }
        return false;
    }

}
