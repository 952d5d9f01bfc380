/*
 * Converts dp sizes to pixels using the display density and caches the screen size on first use.
 * The constructor reads AppContext.context, so that context must be set before getInstance is
 * first called.
 */
package com.bramelio.plugin.manager.resource;

import com.bramelio.plugin.conf.AppContext;
import com.bramelio.plugin.utils.DisplayUtils;

public final class ScreenHelper
{
    private float density;
    private int height;
    private int width;

    private ScreenHelper()
    {
        density = 0;
        height = 0;
        width = 0;
        density = AppContext.context.getResources().getDisplayMetrics().density;
    }

    ScreenHelper(byte tag)
    {
        this();
    }

    /**
     * Method which returns the instance of the single object, which is 
     * always the same.
     * @return ScreenHelper instance
     */
    public static ScreenHelper getInstance()
    {
        return ScreenHelperHolder.instance;
    }

    public final int scale(int size)
    {
        if (density == 0)
        {
            density = AppContext.context.getResources().getDisplayMetrics().density;
        }
        // Rounds to the nearest pixel: density 1.5 and size 25 give 37.5 + 0.5 = 38.
        return (int) (density * size + 0.5F);
    }

    public final int getHeight()
    {
        // Both width and height are fetched again for as long as either one is still zero.
        if (width == 0 || height == 0)
        {
            int tempSize[] = DisplayUtils.getScreenSize();
            width = tempSize[0];
            height = tempSize[1];
        }
        return height;
    }
}
