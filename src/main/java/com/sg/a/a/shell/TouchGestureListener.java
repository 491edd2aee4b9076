/*
 * Forwards scene2d gesture events to a GameScreen. Fling and pan keep their coordinates, button or
 * deltas, and tap keeps only the tap count. The long-press handler's result is returned to
 * scene2d, while pinch and zoom reach handlers that take no arguments.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class TouchGestureListener extends ActorGestureListener
{
    /**
     * Set once in the constructor; every gesture callback delegates to this screen.
     */
    final GameScreen handler;

    TouchGestureListener(GameScreen handler)
    {
        this.handler = handler;
    }

    public final void fling(InputEvent event, float x, float y, int button)
    {
        handler.fling(x, y, button);
    }

    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY)
    {
        handler.pan(x, y, deltaX, deltaY);
    }

    /**
     * ActorGestureListener stops triggering further gestures for this touch when this returns
     * true, so handleLongPress decides whether a tap can still follow.
     */
    public final boolean longPress(Actor actor, float x, float y)
    {
        return handler.handleLongPress();
    }

    public final void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        handler.handlePinch();
    }

    public final void tap(InputEvent event, float x, float y, int count, int button)
    {
        handler.handleTap(count);
    }

    public final void zoom(InputEvent event, float initialDistance, float distance)
    {
        handler.handleZoom();
    }


}
