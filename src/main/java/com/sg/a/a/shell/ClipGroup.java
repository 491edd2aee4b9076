/*
 * Group that can limit its children's drawing to a rectangle placed relative to its own position,
 * using the clipBegin and clipEnd calls of scene2d's Actor.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ClipGroup extends Group {
    boolean clipEnabled;
    float clipX, clipY, clipWidth, clipHeight;

    /**
     * @return the clipWidth
     */
    public final float getClipWidth() {
        return clipWidth;
    }

    public final void setClip(float clipX, float clipY, float clipW, float clipH) {
        this.clipX = clipX;
        this.clipY = clipY;
        this.clipWidth = clipW;
        this.clipHeight = clipH;
        clipEnabled = true;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Once a clip is set, a rectangle under one unit wide or high skips drawing entirely.
        if (clipEnabled && (clipWidth < 1 || clipHeight < 1))
            return;

        // Ending and restarting the batch flushes sprites drawn so far, so the scissor affects
        // only this group's children.
        batch.end();
        batch.begin();
        // The clip offset is added to the group's position: with the group at (100, 50) and a clip
        // at (10, 10), clipBegin receives (110, 60); clipEnd runs only when clipBegin returned
        // true.
        boolean needsClip = clipEnabled && clipBegin(clipX + getX(), clipY + getY(), clipWidth, clipHeight);
        super.draw(batch, parentAlpha);
        if (needsClip) {
            batch.end();
            clipEnd();
            batch.begin();
        }
    }
}
