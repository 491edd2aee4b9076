/*
 * Pairs a frame's delay, which FrameSequencer reads as a slot count and sign, with its parsed
 * script argument lists.
 */
package com.sg.raltaria.actor;

final class Frame {
    public int delay;
    public String[][] scripts;

    public Frame(int delay, String[][] scripts) {
        this.delay = delay;
        this.scripts = scripts;
    }
}
