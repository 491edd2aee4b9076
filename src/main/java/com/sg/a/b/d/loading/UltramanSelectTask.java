/*
 * Reacts to a reward result for the role selection screen. On grant it sets the tint of the fourth
 * role image and three decor actors to 1 and rebuilds the decor; on denial it only logs. Both
 * paths then call the base handler.
 */
package com.sg.a.b.d.loading;

import com.sg.a.a.shell.RewardListener;
import com.sg.ui.gift.ViewUtils;

 final class UltramanSelectTask extends RewardListener {
    final RoleSelectScreen owner;
    
     UltramanSelectTask(RoleSelectScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void onGranted() {
        ViewUtils.setTint(owner.roleImages[3], 1);
        ViewUtils.setTint(owner.decorFloatA, 1);
        ViewUtils.setTint(owner.decorFloatB, 1);
        ViewUtils.setTint(owner.decorBase, 1);
        owner.initDecor();
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        System.out.println("selectUltraman(0)");
        super.onDenied();
    }
}
