/*
 * Decodes the stage layout file by building a fresh ScrollLayer, filling it from the file and
 * publishing it as BattleController.mainLayer.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.files.FileHandle;
import com.sg.a.a.shell.AssetDecoder;

/**
 * 文件读取
 * 
 */
final class FileLoadCallback implements AssetDecoder {
	FileLoadCallback() {
	}

	@Override
	public final Object decode(String path, FileHandle file) {
		BattleController.mainLayer = new ScrollLayer();
		ScrollLayer.loadFrames(BattleController.mainLayer, file);
		return true;
	}

}
