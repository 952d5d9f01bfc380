package com.bramelio.plugin.utils;

import com.jalvotia.wuxia.Md5Utils;

public final class NativeUtils
{
    public static String md5(String str)
    {
        return Md5Utils.md5(str);
    }
}
