/*
 * Drives the rank-up screen's intro by time. On each run it compares the screen's elapsed seconds
 * with fixed start times and queues moves or fades on the images. Each move or fade is paired in
 * parallel with a small action that sets one entry of done, and once an entry is set the step is
 * not queued again. It advances elapsed itself and finishes once elapsed reaches 3.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.ui.gift.ActorLayout;

 final class RankUpAnimation extends Action {
	  /**
	   * Step flags: 0 first image move, 1 rank slide, 2 collision, 3 bounce, and 5 to 7 the three
	   * fades; index 4 is not used by these steps.
	   */
	  boolean[] done = new boolean[8];
    final RankUpScreen screen;
    
     RankUpAnimation(RankUpScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
    public final boolean act(float delta) {
        // From 0 s the first image moves over 1 s to its centered position with pow4In easing.
        if (screen.elapsed >= 0) {
            if (!done[0]) {
                screen.firstImage.addAction(Actions.parallel(
                        Actions.moveTo(ActorLayout.centerPosition(screen.firstImage).x,
                                ActorLayout.centerPosition(screen.firstImage).y, 1,
                                Interpolation.pow4In), new JumpDoneAction(this)));
            }
        }
        if (screen.elapsed >= 1) {
            if (!done[1]) {
                // From 1 s the rank image moves over 1 s to 120 below its centered position.
                screen.rankImage.addAction(Actions.parallel(
                        Actions.moveTo(ActorLayout.centerPosition(screen.rankImage).x,
                                ActorLayout.centerPosition(screen.rankImage).y - 120, 1,
                                Interpolation.pow4In), new SlideDoneAction(this)));
            }
        }
        if (screen.elapsed >= 1.9f) {
            // Collision also waits for the rank image's y to drop below the first image's top. For
            // example, a first image at y 300 with height 100 needs a rank y under 400.
            if (!done[2] && screen.rankImage.getY() < screen.firstImage.getY() + screen.firstImage.getHeight()) {
                screen.firstImage.addAction(Actions.parallel(
                        Actions.moveTo(screen.firstImage.getX(),
                                ActorLayout.topLeftPosition(screen.firstImage).y, 1,
                                Interpolation.pow5Out), new CollisionAction(this)));

            }
        }
        if (screen.elapsed >= 2.0f) {
            if (!done[3]) {
                // moveBy is relative, so each extra queueing would add another 100; flag 3
                // prevents that.
                screen.rankImage.addAction(Actions.parallel(
                        Actions.moveBy(0, 100, 1, Interpolation.bounceOut),
                        new BounceDoneAction(this)));
            }
        }
       
        // The three fades start at 2.5 s and last 2 s. They keep running on their actors after
        // this action finishes at 3 s.
        if (screen.elapsed >= 2.5) {
            if (!done[5]) {
                screen.secondImage.addAction(Actions.parallel(Actions.alpha(1f, 2),
                        new GoldBannerAction(this)));
            }
        }
        if (screen.elapsed >= 2.5) {
            if (!done[6]) {
                screen.thirdImage.addAction(Actions.parallel(Actions.alpha(1f, 2),
                        new FadeInLabelAction(this)));
            }
        }
        if (screen.elapsed >= 2.5) {
            if (!done[7]) {
                screen.iconButton.addAction(Actions.parallel(Actions.alpha(1f, 2),
                        new FadeInIconAction(this)));
            }
        }
        // elapsed grows after the checks, so the first run tests every start time against 0.
        screen.elapsed += delta;
        if (screen.elapsed >= 3) {
            return true;
        }
        return false;
    }
}
