package com.bramelio.plugin.conf;

import android.content.Context;

/**
 * 插件所在应用的Context，由插件的支付页面设置
 */
public final class AppContext
{
    public static Context context;
}
