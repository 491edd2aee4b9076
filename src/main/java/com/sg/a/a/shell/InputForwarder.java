/*
 * Forwards scene2d input events from an actor to a GameScreen and drops most of each event's
 * details. Enter, exit, key, mouse-move and scroll events reach handlers that take no arguments.
 * Where the listener method returns a boolean, it passes on the handler's result, which tells
 * scene2d whether the event was consumed. Touch events keep the pointer and, on release, the
 * button, with the actor-local float coordinates cut to ints.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class InputForwarder extends InputListener
{
    /**
     * Set once in the constructor; every callback delegates to this screen.
     */
    final GameScreen handler;

    InputForwarder(GameScreen handler)
    {
        this.handler = handler;
    }


    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
    {
        handler.handleEnter();
    }

    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
    {
        handler.handleExit();
    }

    public final boolean keyDown(InputEvent event, int keyCode)
    {
        return handler.handleKeyDown();
    }

    public final boolean keyTyped(InputEvent event, char character)
    {
        return handler.handleKeyTyped();
    }

    public final boolean keyUp(InputEvent event, int keyCode)
    {
        return handler.handleKeyUp();
    }

    public final boolean mouseMoved(InputEvent event, float x, float y)
    {
        return handler.handleMouseMoved();
    }

    public final boolean scrolled(InputEvent event, float x, float y, int amount)
    {
        return handler.handleScrolled();
    }


    /**
     * scene2d sends later touchDragged and touchUp events for this pointer only when touchDown
     * returns true, so onTouchDown's result decides whether drags and releases arrive here at all.
     */
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // The int casts truncate toward zero: x = 12.9 becomes 12 and x = -0.5 becomes 0.
        return handler.onTouchDown((int)x, (int)y, pointer);
    }

    public final void touchDragged(InputEvent event, float x, float y, int pointer)
    {
        handler.onTouchDragged((int)x, (int)y, pointer);
    }

    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        handler.onTouchUp((int)x,(int)y, pointer, button);
    }

}
