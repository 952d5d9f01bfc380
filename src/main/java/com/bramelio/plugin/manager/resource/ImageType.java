/*
 * Tells DrawableCache whether to decode a bitmap or load a nine-patch.
 */
package com.bramelio.plugin.manager.resource;

public enum ImageType {

	/**
	 * PNG格式
	 */
	PNG,
	/**
	 * 9path格式PNG
	 */
	NINE_PNG;
}
