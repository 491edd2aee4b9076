/*
 * Decays a fling frame by frame: moves the list by flingVelocity/50, steps the velocity 20 toward
 * zero, and hands off to a snap animation if the list has passed a bound.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 拖放后的速度衰减ACTION.拖放速度每次衰减20个单位.并且判断是否触底，回弹
 * 
 *
 */
 final class FlingDecayAction extends Action {
	 final ListGestureListener owner;
	 FlingDecayAction(ListGestureListener owner) {
		 super();
		 this.owner=owner;
	}
	@Override
	public boolean act(float delta) {
		// Steps ignore delta; velocity 1000 moves 20 units, then 980 moves 19.6, stopping after 49
		// frames at 20.
		owner.owner.positionItems(owner.owner.items[0].getY()+ owner.owner.flingVelocity/50);
		if(owner.owner.flingVelocity>0) owner.owner.flingVelocity-=20;
		else  owner.owner.flingVelocity+=20;
		if(owner.owner.flingVelocity<21&&owner.owner.flingVelocity>-21){
			
			return true;
		}else if(owner.owner.flingVelocity<0&&
				owner.owner.items[owner.owner.items.length-1].getY()+owner.owner.items[owner.owner.items.length-1].getHeight()<owner.owner.getHeight()){
			// Same target as the touch-up snap, animated over 0.5 s.
			owner.owner. items[0].addAction(Actions.parallel(Actions.moveTo(0,-(owner.owner. items[0].getHeight()+owner.owner.itemGap)*
					owner.owner. items.length+owner.owner.getHeight(),0.5f),
					 new BottomSnapAction(owner.owner)));
			return true;
		}else if(owner.owner.flingVelocity>0&&owner.owner.items[0].getY()>0){
			owner.owner.items[0].addAction(Actions.parallel(Actions.moveTo(0, 0,0.5f), new TopSnapAction(owner.owner)));
			return true;
		}else return false;
		
		
	}

}
