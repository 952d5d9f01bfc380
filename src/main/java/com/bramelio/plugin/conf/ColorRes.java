package com.bramelio.plugin.conf;

public final class ColorRes
{
    public static final int white = 0xFFFFFFFF;
    public static final int headerColor = 0xFF2D9FE8;
    public static final int black = 0xFF333333;
}
