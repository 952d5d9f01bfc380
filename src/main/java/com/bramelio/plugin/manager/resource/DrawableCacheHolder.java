/*
 * Holds the DrawableCache singleton, created on the first getInstance call.
 */
package com.bramelio.plugin.manager.resource;

final class DrawableCacheHolder
{

    static DrawableCache instance = new DrawableCache((byte)0);

}
