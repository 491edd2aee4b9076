/*
 * AssetManager loader that decodes a file with the AssetDecoder carried in CustomLoaderParameters,
 * doing the work in loadAsync and handing the stored result back from loadSync.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class CustomAssetLoader extends AsynchronousAssetLoader {

	public CustomAssetLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {
		// With no dependencies, AssetManager moves straight to loading this file.
		return null;
	}

	@Override
	public final void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
		// The parameter must be a CustomLoaderParameters with reader set; the result waits in
		// loadedAsset until loadSync returns it.
		loadedAsset = ((CustomLoaderParameters) parameter).reader.decode(fileName, file);
	}

	@Override
	public final Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
		return loadedAsset;
	}

	private Object loadedAsset;
}
