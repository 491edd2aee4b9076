/*
 * Holds one shared, mutable int that starts at zero.
 */
package com.sg.ui.gift;

public final class Counter {
	public static int count = 0;
}
