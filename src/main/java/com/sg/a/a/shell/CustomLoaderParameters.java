/*
 * Loader parameters holding the AssetDecoder that CustomAssetLoader calls.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.assets.AssetLoaderParameters;

final class CustomLoaderParameters extends AssetLoaderParameters {

	CustomLoaderParameters() {
	}

	AssetDecoder reader;
}
