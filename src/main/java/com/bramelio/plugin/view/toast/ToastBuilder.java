/*
 * Collects toast text and duration through chained setters and turns them into a Toast that build
 * returns without showing it.
 */
package com.bramelio.plugin.view.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class ToastBuilder
{
    private String text;
    private int duration;
    private View view;
    private Toast toast;
    private Context context;
    private int gravity;
    private int offsetX;
    private int offsetY;

    public ToastBuilder(Context _context)
    {
        // Short until setLongDuration is called.
        duration = Toast.LENGTH_SHORT;
        context = _context;
    }

    public final ToastBuilder setLongDuration()
    {
        duration = Toast.LENGTH_LONG;
        return this;
    }

    public final Toast build()
    {
        // Without a custom view, a standard text toast is made and gravity and offsets are not
        // applied.
        if (view == null)
        {
            return Toast.makeText(context, text, duration);
        } else
        {
            // Each build with a view makes a new Toast and keeps it in the toast field.
            toast = new Toast(context);
            toast.setDuration(duration);
            toast.setText(text);
            toast.setView(view);
            toast.setGravity(gravity, offsetX, offsetY);
            return toast;
        }
    }

    public final ToastBuilder setText(String str)
    {
        text = str;
        return this;
    }
}
