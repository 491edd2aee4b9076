package com.sg.a.b.d.enhance;

/**
 * Told which upgrade slot was tapped.
 */
public interface EnhanceListener {
	void onEnhanced(int index);
}
