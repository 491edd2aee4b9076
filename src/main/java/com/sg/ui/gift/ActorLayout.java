package com.sg.ui.gift;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.GameApp;

// Actor layout helpers (alignment, centering, relative placement).
// Pure static utilities — no instance state.
public final class ActorLayout {

    /** Place the actor's bottom edge at the design top (designHeight). Returns the actor. */
    public static Actor alignTop(Actor a) {
        a.setY(GameApp.designHeight);
        return a;
    }

    /** Align the actor's top edge fromTop below the design top. Returns the actor. */
    public static Actor moveDown(Actor a, float fromTop) {
        // Ignores the current y: the top edge lands fromTop below designHeight. With designHeight
        // 800, height 100 and fromTop 20, y becomes 680.
        a.setY(topLeftPosition(a).y - fromTop);
        return a;
    }

    /**
     * Sets the lower-left corner so the actor's center lands on (cx, cy). A width of 100 and cx
     * 400 give x 350.
     */
    public static Actor centerAt(Actor a, float cx, float cy) {
        a.setPosition(cx - a.getWidth() / 2, cy - a.getHeight() / 2);
        return a;
    }

    /** Align a's horizontal center to o's horizontal center. */
    public static Actor alignCenterXTo(Actor o, Actor a) {
        // Passes a's own center Y, so a's vertical position stays unchanged.
        return centerAt(a, centerX(o), centerY(a));
    }

    public static Actor placeAtColumn(Actor a, Actor b, float dy) {
        // b's left edge is a fixed 280 right of a's left edge. Its y is a's y plus dy.
        b.setPosition(a.getX() + 280, a.getY() + dy);
        return b;
    }

    public static Actor placeAtCenterWithOffset(Actor a, ParticleActor b, float dx, float dy) {
        // No half-size of b is subtracted, so b's origin lands on a's center plus the offset.
        b.setPosition(a.getX() + a.getWidth() / 2 + dx,
                a.getY() + a.getHeight() / 2 + dy);
        return b;
    }

    /** Center t at (cx, cy). Returns the position without applying it. */
    public static Vector2 centeredPosition(Actor t, float cx, float cy) {
        return new Vector2(cx - t.getWidth() / 2, cy - t.getHeight() / 2);
    }

    public static Actor placeBelowScreen(Actor a) {
        // The top edge lands at y = 0, so the actor sits fully below the screen.
        a.setY(-a.getHeight());
        return a;
    }

    /** Move a so its right edge is fromRightEdge left of the design width. */
    public static Actor alignRight(Actor a, float fromRightEdge) {
        // With designWidth 480, width 100 and fromRightEdge 10, x becomes 370. The actor's y is
        // kept.
        a.setX(GameApp.designWidth - a.getWidth() - fromRightEdge);
        return a;
    }

    /** Align a's vertical center to o's vertical center. */
    public static Actor alignCenterYTo(Actor o, Actor a) {
        // Passes a's own center X, so only the vertical position changes.
        return centerAt(a, centerX(a), o.getY() + o.getHeight() / 2);
    }

    public static Actor placeBelow(Actor a, Actor b, float gap) {
        // Measured from a's top edge, so b's top lands gap below a's top.
        b.setY(topEdge(a) - b.getHeight() - gap);
        return b;
    }

    /** Position for target such that its top edge is fromTop below the screen top (designHeight). */
    public static Vector2 topOffsetPosition(Actor a, float fromTop) {
        // Keeps a's current x. Only y is derived from the top offset.
        return new Vector2(a.getX(), topLeftPosition(a).y - fromTop);
    }

    /** Align a's top edge to designHeight. Returns a. */
    public static Actor alignToScreenTopInside(Actor a) {
        a.setY(GameApp.designHeight - a.getHeight());
        return a;
    }

    /** Align a's horizontal + vertical center to o's. */
    public static Actor placeCenteredOn(Actor o, Actor a) {
        // X goes first, then Y. Each call keeps the other axis, so both centers end up matched.
        alignCenterXTo(o, a);
        alignCenterYTo(o, a);
        return a;
    }

    public static Actor alignBottomWithOffset(Actor a, Actor b, float dy) {
        b.setY(a.getY() + dy);
        return b;
    }

    public static Vector2 topLeftPosition(Actor a) {
        return new Vector2(a.getX(), GameApp.designHeight - a.getHeight());
    }

    public static Actor centerOn(Actor o, Actor a) {
        alignCenterXTo(o, a);
        alignCenterYTo(o, a);
        // Unlike placeCenteredOn, this then applies ViewUtils.shiftPosition after centering.
        ViewUtils.shiftPosition(a, 2, 15);
        return a;
    }

    public static Actor alignLeftWithOffset(Actor a, Actor b, float dx) {
        b.setX(a.getX() + dx);
        return b;
    }

    public static Vector2 bottomPosition(Actor a) {
        // Nothing is applied to the actor in this method or the following *Position helpers.
        return new Vector2(a.getX(), 0);
    }

    public static Actor placeLeftOf(Actor a, Actor b, float gap) {
        // Measured from a's right edge, so b's right edge lands gap left of a's right edge.
        b.setX(rightEdge(a) - b.getWidth() - gap);
        return b;
    }

    public static Vector2 leftPosition(Actor a) {
        return new Vector2(0, a.getY());
    }

    public static Actor placeAbove(Actor a, Actor b, float gap) {
        // b's bottom edge lands gap above a's top edge.
        b.setY(topEdge(a) + gap);
        return b;
    }

    public static Vector2 belowPosition(Actor a) {
        return new Vector2(a.getX(), -a.getHeight());
    }

    public static Actor placeBelowBottom(Actor a, Actor b, float gap) {
        // b's top edge lands gap below a's bottom edge.
        b.setY(a.getY() - b.getHeight() - gap);
        return b;
    }

    public static Vector2 leftOutsidePosition(Actor a) {
        return new Vector2(-a.getWidth(), a.getY());
    }

    public static Actor placeLeftEdgeOf(Actor a, Actor b, float gap) {
        // b's right edge lands gap left of a's left edge.
        b.setX(a.getX() - b.getWidth() - gap);
        return b;
    }

    public static float centerX(Actor a) {
        return a.getX() + a.getWidth() / 2;
    }

    public static Actor placeRightOf(Actor a, Actor b, float gap) {
        b.setX(rightEdge(a) + gap);
        return b;
    }

    public static float centerY(Actor a) {
        return a.getY() + a.getHeight() / 2;
    }

    public static Actor centerHorizontally(Actor a) {
        return centerAt(a, GameApp.designWidth / 2, centerY(a));
    }

    public static Actor centerOnScreen(Actor a) {
        // Centering X first is safe: centerX(a) is then read back, so the vertical step keeps that
        // x.
        centerHorizontally(a);
        return centerAt(a, centerX(a), GameApp.designHeight / 2);
    }

    /** Position for an actor centered on the screen. Returns the position without applying it. */
    public static Vector2 centerPosition(Actor a) {
        Vector2 p = centeredPosition(a, GameApp.designWidth / 2, centerY(a));
        // Takes x from the horizontally centered position and y from the vertically centered one.
        return new Vector2(p.x, centeredPosition(a, centerX(a), GameApp.designHeight / 2).y);
    }

    // Top and right edges of an actor.
    private static float topEdge(Actor a) {
        return a.getY() + a.getHeight();
    }

    private static float rightEdge(Actor a) {
        return a.getX() + a.getWidth();
    }

}
