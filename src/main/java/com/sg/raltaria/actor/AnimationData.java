/*
 * Holds one parsed animation: the pack it came from, its name, origin and size, parsed script
 * argument lists, and frames that run in step with per-frame element arrays.
 */
package com.sg.raltaria.actor;

final class AnimationData {
    /**
     * cells[i] lists the elements drawn for frames[i]; load builds both arrays with the same
     * length.
     */
    FrameElement[][] cells;
    Frame[] frames;
    float height;
    String name;
    String packDir;
    float originX;
    float originY;
    String[][] scripts;
    float width;

    public AnimationData(String packDir, String name, float originX, float originY, float width, float height, String[][] scripts, Frame[] frames, FrameElement[][] cells) {
        this.packDir = packDir;
        this.name = name;
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.scripts = scripts;
        this.frames = frames;
        this.cells = cells;
    }
}
