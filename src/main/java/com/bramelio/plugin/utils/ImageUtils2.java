package com.bramelio.plugin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.bramelio.plugin.conf.AppContext;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils2
{
    /** 插件的图片打包在assets的一个文件中，各图片的起始字节见ImageAsset */
    private static final String PACKED_IMAGES = "bramelio_images";

    /**
     * @param pos 图片在打包文件中的起始字节
     */
    public static Drawable loadDrawable(int pos)
    {
        try
        {
            InputStream in = AppContext.context.getAssets().open(PACKED_IMAGES);
            for (long skipped = 0; skipped < pos;)
            {
                skipped += in.skip(pos - skipped);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return new BitmapDrawable(AppContext.context.getResources(), bitmap);
        } catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static Drawable getNinePatchDrawableFromAssets(Context context, String name)
    {
        try
        {
            InputStream in = context.getAssets().open(name);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            byte[] chunk = bitmap.getNinePatchChunk();
            if (chunk != null && NinePatch.isNinePatchChunk(chunk))
            {
                return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
