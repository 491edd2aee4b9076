/*
 * Asset decoder that builds a ScriptActionLoader from the loaded file handle and returns it as the
 * asset value.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.files.FileHandle;
import com.sg.brironor.action.ScriptActionLoader;
import com.sg.a.a.shell.AssetDecoder;

final class ScriptDecoder implements AssetDecoder {
	final LoadingSequence owner;
	
	ScriptDecoder(LoadingSequence owner) {
		this.owner = owner;
	}
	
	@Override
	public final Object decode(String path, FileHandle file) {
		return new ScriptActionLoader(file);
	}
}
