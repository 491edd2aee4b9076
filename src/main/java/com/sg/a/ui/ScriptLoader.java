/*
 * Asset decoder whose result is the ScriptStep array parsed from the file, or null after a read
 * failure.
 */
package com.sg.a.ui;

import com.badlogic.gdx.files.FileHandle;
import com.sg.a.a.shell.AssetDecoder;

final class ScriptLoader implements AssetDecoder {

	@Override
	public Object decode(String fileName, FileHandle file) {
		return ScriptStep.load(file);
	}

}
