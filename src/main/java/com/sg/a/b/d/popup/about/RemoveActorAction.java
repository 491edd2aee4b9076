/*
 * One-shot action that detaches its GiftPanel from its parent; close() runs it after the shrink
 * animation ends.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RemoveActorAction extends Action {
    final GiftPanel owner;
    RemoveActorAction(GiftPanel owner) {this.owner = owner;}

    @Override
    public boolean act(float delta) {
        owner.remove();
        return true;
    }
}
