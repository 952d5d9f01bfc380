package com.bramelio.plugin.conf;

/**
 * 代码创建的视图的ID
 */
public final class IdRes
{
    public static final int headerLayoutId = 0x10001;
    public static final int scrollViewId = 0x10002;
    public static final int containerId = 0x10003;
}
