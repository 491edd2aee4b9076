/*
 * Turns a file into an object; CustomAssetLoader calls it during asynchronous loading.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.files.FileHandle;

public abstract interface AssetDecoder {

    public abstract Object decode(String fileName, FileHandle handle);
}
