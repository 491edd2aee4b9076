package com.sg.a.b.d.enhance;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * 列表手势监听器。
 *
 *
 */
 final class ListGestureListener extends ActorGestureListener{
	 final AchievementList owner;
	 
	 ListGestureListener(AchievementList owner){
		 this.owner=owner;
	 }
	@Override
	public void fling(InputEvent event, float velocityX, float velocityY,
			int button) {
		// The velocity is stored on the list, and FlingDecayAction reads it and decays it there.
		owner. flingVelocity=velocityY;
		owner.addAction(new FlingDecayAction(this));
		super.fling(event, velocityX, velocityY, button);
		
	}
	@Override
	public void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {
		// Dragging shifts item 0 by deltaY, and the whole list is relaid from it.
		owner.positionItems(owner.items[0].getY()+deltaY);
		super.pan(event, x, y, deltaX, deltaY);
	}
	/**
	 * 当触点抬起，开始判断边界，并做回弹动作
	 */
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		//如果超出最底部
				if(owner.items[owner.items.length-1].getY()+owner.items[owner.items.length-1].getHeight()<owner.getHeight()){
					// The list's position alone decides, however it was moved. The target puts item
					// 0 at height - n*(h+gap). For example, n=10, h=100, gap=2 and height=612 give
					// -408, so the last item's top lands at 610.
					owner.items[0].addAction(Actions.parallel(Actions.moveTo(0,-(owner.items[0].getHeight()+owner.itemGap)*owner. items.length+owner.getHeight(),0.5f),
							 new BottomSnapAction(owner)));
				}
				//如果超出最顶部
				if(owner.items[0].getY()>0){
					// Item 0 goes back to y=0.
					owner.items[0].addAction(Actions.parallel(Actions.moveTo(0, 0,0.5f), new TopSnapAction(owner)));
				}
		super.touchUp(event, x, y, pointer, button);
	}
	

}
