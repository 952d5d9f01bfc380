package com.bramelio.plugin.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.bramelio.plugin.conf.ColorRes;

/**
 * 区域标题
 */
public class TitleView extends TextView
{
    public TitleView(Context context, String title)
    {
        super(context);
        setText(title);
        setTextColor(ColorRes.black);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }
}
