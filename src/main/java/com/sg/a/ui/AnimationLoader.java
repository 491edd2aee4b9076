/*
 * Asset decoder that passes the file name to AnimationManager.load and returns true; the file
 * handle itself is not read here.
 */
package com.sg.a.ui;

import com.badlogic.gdx.files.FileHandle;
import com.sg.raltaria.actor.AnimationManager;
import com.sg.a.a.shell.AssetDecoder;

final class AnimationLoader implements AssetDecoder {

	@Override
	public Object decode(String fileName, FileHandle file) {
		AnimationManager.load(fileName);
    	return true;
	}

}
