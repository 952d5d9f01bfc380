package com.bramelio.plugin.utils;

import android.util.DisplayMetrics;

import com.bramelio.plugin.conf.AppContext;

public final class DisplayUtils
{
    public static int dpToPx(float dp)
    {
        return (int) (dp * AppContext.context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * @return 屏幕宽、高(像素)
     */
    public static int[] getScreenSize()
    {
        DisplayMetrics dm = AppContext.context.getResources().getDisplayMetrics();
        return new int[] { dm.widthPixels, dm.heightPixels };
    }
}
