/*
 * Lets AssetManager decode bullet files by passing the file handle to BulletConfig.readBulletFile,
 * ignoring the path.
 */
package com.sg.a.ui;

import com.badlogic.gdx.files.FileHandle;
import com.sg.a.a.shell.AssetDecoder;

final class BulletFileLoader implements AssetDecoder{
	@Override
	public final Object decode(String filePath,FileHandle file){
		return BulletConfig.readBulletFile(file);
	}
}
