/*
 * Fires an Emitter's shots around a circle over time, in one or more loops. The first act reads
 * the base angle and radius from the emitter's config, and start_time delays the first shot. Each
 * shot advances the angle by angleStep and the radius by radiusStep. After stepsPerLoop shots the
 * base angle rotates by loopAngle, the radius resets and loopPause is added to the timer. The
 * action detaches the emitter and reports done when the loops run out.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.b.a.actor.Emitter;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.ui.BulletConfig;

public class CircleOrbitAction extends Action {
    private Emitter target;
    private float elapsed, timer;
    private int loopsLeft;
    private int stepsLeft, stepsPerLoop;
    private float loopPause;
    private float loopAngle;

    private float stepInterval, angleStep, radiusStep;
    private float baseRadius, radius;
    private float baseAngle, angle;
    private boolean finished, restarted;

    /**
     * Returns computeAngle() - 640 when the actor is not screen-locked and the configured degree
     * is above 640; otherwise there is no offset.
     */
    private float getAngleOffset() {
    	BulletConfig config = this.target.getConfig();
        if (!((SpriteFactory)this.actor).isScreenLocked() && config.getDegree() > 640) {
            return this.target.computeAngle() - 640;
        } else return 0;
    }

    public static CircleOrbitAction create(Emitter emitter, int loops, float loopPause, float loopAngle, int stepsPerLoop, float stepInterval, float angleStep, float radiusStep, float start_time) {
        CircleOrbitAction action = Actions.action(CircleOrbitAction.class);
        action.target = emitter;
        action.finished = false;
        action.elapsed = 0;
        action.loopsLeft = loops;
        action.loopPause = loopPause;
        action.loopAngle = loopAngle;
        action.stepsPerLoop = stepsPerLoop;
        action.stepInterval = stepInterval;
        action.angleStep = angleStep;
        action.radiusStep = radiusStep;
        action.timer = start_time;
        return action;
    }

    @Override
    public boolean act(float delta) {
        // elapsed is zero only before any time has been counted, so setup from the config happens
        // on the first call.
        if (this.elapsed == 0) {
            BulletConfig config = this.target.getConfig();
            this.baseAngle = config.getDegree();
            this.angle = (this.baseAngle + getAngleOffset() + 360) % 360;
            this.radius = this.baseRadius = config.getSpeed();
            this.stepsLeft = this.stepsPerLoop;
            this.restarted = false;
        }
        this.elapsed += delta;
        this.timer -= delta;
        this.finished = (this.loopsLeft == 0 && this.stepsLeft == 0);
        boolean first = true;
        // A long delta can fire several shots in one call, one per stepInterval that fits in the
        // overdue time.
        while (!this.finished && this.timer <= 0) {
            // After a loop ends, the start angle is recomputed from the rotated base angle when
            // the next shot fires, so the offset is taken at that time.
            if (this.restarted) {
                this.angle = (this.baseAngle + getAngleOffset() + 360) % 360;
                this.restarted = false;
            }
            this.target.fire(this.angle, this.radius);
            // target.update runs after the first shot of a call only.
            if (first) {
                this.target.update();
                first = false;
            }
            this.angle = (this.angle + this.angleStep + 360) % 360;
            this.radius = this.radius + this.radiusStep;
            this.timer = this.timer + this.stepInterval;
            if (this.stepsLeft > 0) {
                this.stepsLeft--;
                if (this.stepsLeft == 0) {
                    // With loops=2 and stepsPerLoop=3, six shots fire with one pause between the
                    // loops; a loops value of 0 or 1 stops after the first loop.
                    if (this.loopsLeft > 0) {
                        this.loopsLeft--;
                    }
                    if (this.loopsLeft == 0) {
                        this.finished = true;
                        break;
                    }
                    this.timer = this.timer + this.loopPause;
                    this.baseAngle = (baseAngle + loopAngle + 360) % 360;
                    this.radius = this.baseRadius;
                    this.stepsLeft = this.stepsPerLoop;
                    this.restarted = true;
                }
            }
        }
        if (this.finished) {
            this.target.detach();
        }
        return this.finished;
    }
}
