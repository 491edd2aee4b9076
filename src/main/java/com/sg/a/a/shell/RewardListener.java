/*
 * Callback base for reward outcomes; both hooks do nothing unless overridden.
 */
package com.sg.a.a.shell;

public abstract class RewardListener {
    public void onGranted(){}
    public void onDenied(){}
}
