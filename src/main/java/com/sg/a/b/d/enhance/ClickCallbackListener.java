/*
 * Forwards a completed click on an IconButton to its clickHandler.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

 final class ClickCallbackListener extends ClickListener {
	 final IconButton owner;

	ClickCallbackListener(	 IconButton owner){
		 
		 this.owner=owner;
	 }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Only the first pointer fires the handler; a missing handler or any other pointer just
		// prints the message.
		if (owner.clickHandler != null && event.getPointer() == 0) {
			owner.clickHandler.onEvent(event);
		} else {
			System.out.println("SimpleButton:请添加监听");
		}
		super.clicked(event, x, y);
	}

}
