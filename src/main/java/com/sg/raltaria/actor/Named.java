/*
 * Contract for objects that report a name string.
 */
package com.sg.raltaria.actor;

public interface Named {
	public String getName();
}
