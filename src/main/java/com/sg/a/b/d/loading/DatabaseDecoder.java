/*
 * Asset decoder whose decode ignores the path and file, runs GameData.loadDatabase(), and returns
 * Boolean.TRUE as the asset value.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.files.FileHandle;
import com.sg.a.a.shell.AssetDecoder;
import com.sg.a.ui.GameData;

final class DatabaseDecoder implements AssetDecoder {
	final LoadingSequence owner;
	
	DatabaseDecoder(LoadingSequence owner) {
		this.owner = owner;
	}
	
	@Override
	public final Object decode(String path, FileHandle file) {
		GameData.loadDatabase();
		return Boolean.TRUE;
	}
}
