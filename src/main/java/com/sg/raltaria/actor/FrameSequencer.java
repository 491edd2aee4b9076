/*
 * Maps elapsed time to a slot of an expanded frame timeline under one of several play modes. The
 * constructor expands each Frame into |delay| slots, so the total duration is the slot count times
 * frameDuration. frameAt advances the clock and returns the slot's signed, 1-based frame number.
 * consumeChange and isFinished read the slot index that frameAt left in currentFrame, so call them
 * after frameAt.
 */
package com.sg.raltaria.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ShortArray;

public final class FrameSequencer {
    private byte playMode = 0;
    private short[] timeline;
    private float frameDuration;
    private float elapsed;
    private float totalDuration;
    private short currentFrame;
    /**
     * -1 never equals a slot index, so the first consumeChange after frameAt reports a change.
     */
    private short lastFrame = -1;
    private boolean advancePending = false;

    public FrameSequencer(float frameDuration, Frame[] frames, byte playMode) {
        this.frameDuration = frameDuration;
        this.playMode = playMode;
        this.timeline = buildTimeline(frames);
        this.totalDuration = this.timeline.length * frameDuration;
    }

    /**
     * Walks the same expansion as buildTimeline and returns the source frame for a slot; with
     * delays {2,3}, slots 0-1 give 0, slots 2-4 give 1 and slot 5 gives -1. Zero-delay frames own
     * no slots.
     */
    public static int frameIndexAt(Frame[] frames, int frameIndex) {
        int count = 0;
        int i = 0;
        while (i < frames.length) {
            int delay = frames[i].delay;
            int k = 0;
            while (k < Math.abs(delay)) {
                if (count == frameIndex) {
                    return i;
                }
                k++;
                count++;
            }
            i++;
        }
        return -1;
    }

    /**
     * Stores i+1 so that frame 0 can carry a sign; a frame whose delay is zero or less stores
     * negative values. Delays {2,-1} give [1,1,-2], and a delay of 0 adds nothing.
     */
    private static short[] buildTimeline(Frame[] frames) {
        ShortArray timeline = new ShortArray();
        for (int i = 0; i < frames.length; i++) {
            int repeats = frames[i].delay;
            for (int k = 0; k < Math.abs(repeats); k++) {
                int val = i + 1;
                if (repeats <= 0) {
                    val = -val;
                }
                timeline.add((short) val);
            }
        }
        return timeline.toArray();
    }

    /**
     * Returns cycleIndex unchanged unless advancePending is set. Otherwise it steps by one and,
     * past the timeline length, holds at the end in mode 0 or wraps to 1 in mode 2; other modes
     * are left past the end.
     */
    public final int nextIndex(int cycleIndex) {
        if (this.advancePending) {
            this.advancePending = false;
            cycleIndex++;
            if (cycleIndex > this.timeline.length) {
                switch (this.playMode) {
                    case 0:
                        cycleIndex = this.timeline.length;
                        break;
                    case 2:
                        cycleIndex = 1;
                        break;
                }
            }
        }
        return cycleIndex;
    }

    public final short frameAt(float time) {
        short frame = 1;
        short frameNumber = (short) this.timeline.length;
        // The slot comes from elapsed before this call's time is added, so the first call yields
        // slot 0 and the time passed in counts from the next call on.
        this.currentFrame = (short) (this.elapsed / this.frameDuration);
        this.elapsed += time;
        // A one-slot timeline skips the mode logic and returns 1 without reading the timeline.
        if (frameNumber != 1 && this.currentFrame >= 0) {
            switch (this.playMode) {
                case 0: // play once
                    this.currentFrame = (short) Math.min(frameNumber - 1, this.currentFrame);
                    break;
                case 1: // play once backwards
                    this.currentFrame = (short) Math.max(frameNumber - this.currentFrame - 1, 0);
                    break;
                case 2: // loop
                    this.currentFrame = (short) (this.currentFrame % frameNumber);
                    break;
                case 3: // loop backwards
                    this.currentFrame = (short) (this.currentFrame % frameNumber);
                    // Mirrors the looped index; with n=4, ticks 0 to 4 give slots 3, 2, 1, 0, 3.
                    this.currentFrame = (short) ((frameNumber - this.currentFrame) - 1);
                    break;
                case 4: // ping-pong
                    // The bounce period is 2n-2 slots. With n=4, ticks 0 to 5 give 0, 1, 2, 3,
                    // then 2-(4-4)=2 and 2-(5-4)=1.
                    this.currentFrame = (short) (this.currentFrame % ((frameNumber * 2) - 2));
                    if (this.currentFrame >= frameNumber) {
                        this.currentFrame = (short) ((frameNumber - 2) - (this.currentFrame - frameNumber));
                        break;
                    }
                    break;
                case 5: // random frame
                    this.currentFrame = (short) MathUtils.random(frameNumber - 1);
                    break;
                default:
                    this.currentFrame = (short) Math.min(frameNumber - 1, this.currentFrame);
                    break;
            }
            frame = this.timeline[this.currentFrame];
        }
        return frame;
    }

    /**
     * True once per change of slot index, and it records the new index so that repeated calls
     * return false.
     */
    public final boolean consumeChange() {
        if (this.lastFrame == this.currentFrame) {
            return false;
        }
        this.lastFrame = this.currentFrame;
        return true;
    }

    /**
     * Reverse modes finish at slot 0, and random mode never finishes. Ping-pong finishes on slot 1
     * only while lastFrame is still higher, so check it before consumeChange overwrites lastFrame.
     * The other modes finish on the last slot.
     */
    public final boolean isFinished() {
        boolean finished = true;
        switch (this.playMode) {
            case 3:
            case 1:
                if (this.currentFrame != 0) {
                    finished = false;
                    break;
                }
                break;
            case 4:
                if (this.currentFrame != 1 || this.lastFrame <= this.currentFrame) {
                    finished = false;
                    break;
                }
                break;
            case 5:
                return false;
            default:
                if (this.timeline.length - 1 != this.currentFrame) {
                    finished = false;
                    break;
                }
                break;
        }
        return finished;
    }
}
