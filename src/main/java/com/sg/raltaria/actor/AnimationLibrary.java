/*
 * Empty marker type; AnimationManager keeps two static references to it.
 */
package com.sg.raltaria.actor;

public interface AnimationLibrary {
	
}
