/*
 * Loads the plugin_phone native library and reports success as a boolean; the getInstance
 * singleton holds no state.
 */
package com.bramelio.plugin.manager.nativelib;

public final class NativeLoader
{
    private NativeLoader()
    {
    }

    NativeLoader(byte tag)
    {
        this();
    }

    public static NativeLoader getInstance()
    {
        return NativeLoaderHolder.instance;
    }

    /**
     * 加载本地库文件
     * @return 加载结果
     */
    public static boolean loadNativeLibrary()
    {
        boolean result = false;
        // Any Throwable, including a link error when the library is absent, leaves result false.
        try
        {
            System.loadLibrary("plugin_phone");
            result = true;
        }
        catch(Throwable ignored) { }
        return result;
    }
}
