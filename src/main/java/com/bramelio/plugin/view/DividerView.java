package com.bramelio.plugin.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * 区域之间的分隔条
 */
public class DividerView extends View
{
    public DividerView(Context context)
    {
        super(context);
        setBackgroundColor(Color.rgb(230, 230, 230));
    }
}
