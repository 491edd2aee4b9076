/*
 * Asset decoder that loads map points through Crystal.load and returns true; the points land in
 * Crystal's static array.
 */
package com.sg.a.ui;

import com.badlogic.gdx.files.FileHandle;
import com.sg.a.a.shell.AssetDecoder;

final class MapPointLoader implements AssetDecoder {

	@Override
	public Object decode(String fileName, FileHandle file) {
		Crystal.load(file);
		return true;
	}

}
