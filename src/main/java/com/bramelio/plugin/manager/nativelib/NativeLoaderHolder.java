/*
 * Holds the NativeLoader singleton, created when getInstance first touches this class.
 */
package com.bramelio.plugin.manager.nativelib;

final class NativeLoaderHolder
{

    static NativeLoader instance = new NativeLoader((byte)0);

}
