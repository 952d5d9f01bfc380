/*
 * Holds the ScreenHelper singleton, created on the first getInstance call.
 */
package com.bramelio.plugin.manager.resource;

final class ScreenHelperHolder
{

    static ScreenHelper instance = new ScreenHelper((byte)0);

}
