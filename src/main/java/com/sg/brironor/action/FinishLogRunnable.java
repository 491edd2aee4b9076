/*
 * Prints a fixed marker line to standard output when run.
 */
package com.sg.brironor.action;

final class FinishLogRunnable implements Runnable {
	public final void run()
	{
		System.out.println("************action finish*************");
	}
}
