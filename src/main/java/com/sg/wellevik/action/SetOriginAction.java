/*
 * Sets an actor's origin once and ends. The origin is either fixed coordinates or one of nine
 * anchor points chosen by number. Anchor points are computed from the actor's size at the moment
 * the action runs.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SetOriginAction extends Action {	
	private float originX, originY;
	/**
	 * -1 means use originX and originY; 0 to 8 pick an anchor point.
	 */
	private int anchor = -1;

	public static Action setOriginXY(float originX, float originY)
	{
		SetOriginAction result = Actions.action(SetOriginAction.class);
		result.originX = originX;
		result.originY = originY;
		result.anchor = -1;
		return result;
	}

	public static Action setOriginAnchor(int anchor)
	{
		// originX and originY are not set here; they are ignored while anchor is not negative.
		SetOriginAction result = Actions.action(SetOriginAction.class);
		result.anchor = anchor;
		return result;
	}

	public boolean act(float delta)
	{
		if (this.anchor < 0)
		{
			this.actor.setOrigin(this.originX, this.originY);
		}
		else
		{
			// Because the current origin is the starting value, an anchor above 8 leaves the
			// origin unchanged.
			float x = this.actor.getOriginX();
      float y = this.actor.getOriginY();

			switch (this.anchor)
			{
      // 0 is the center. 1 to 4 go round the corners: (0,0), (width,0), (width,height),
      // (0,height). 5 to 8 are the midpoints of the left, bottom, right and top edges, with y
      // pointing up.
      case 0: 
        x = this.actor.getWidth() / 2.0f;
        y = this.actor.getHeight() / 2.0f;
        break;
      case 1: 
        x = 0.0f;
        y = 0.0f;
        break;
      case 2: 
        x = this.actor.getWidth();
        y = 0.0f;
        break;
      case 3: 
        x = this.actor.getWidth();
        y = this.actor.getHeight();
        break;
      case 4: 
        x = 0.0f;
        y = this.actor.getHeight();
        break;
      case 5: 
        x = 0.0f;
        y = this.actor.getHeight() / 2.0f;
        break;
      case 6: 
        x = this.actor.getWidth() / 2.0f;
        y = 0.0f;
        break;
      case 7: 
        x = this.actor.getWidth();
        y = this.actor.getHeight() / 2.0f;
        break;
      case 8: 
        x = this.actor.getWidth() / 2.0f;
        y = this.actor.getHeight();
			}
			this.actor.setOrigin(x, y);
		}
		// Finishes in a single act.
		return true;
	}
}
