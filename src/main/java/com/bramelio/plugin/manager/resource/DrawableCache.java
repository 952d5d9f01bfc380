/*
 * Returns drawables for ImageAsset entries and keeps one per asset in a map until clear empties
 * it. PNG assets are decoded by their position value and may be scaled from dp sizes. Nine-patch
 * assets are loaded by file name.
 */
package com.bramelio.plugin.manager.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bramelio.plugin.conf.AppContext;
import com.bramelio.plugin.utils.DisplayUtils;
import com.bramelio.plugin.utils.ImageUtils2;

import java.util.HashMap;

public final class DrawableCache
{
    private HashMap cache;

    private DrawableCache()
    {
        cache = new HashMap();
    }

    DrawableCache(byte tag)
    {
        this();
    }

    public static DrawableCache getInstance()
    {
        return DrawableCacheHolder.instance;
    }

    /**
     * The key is the asset alone, so later calls get the stored drawable at whatever size it was
     * first built; BACK built at 25x20 dp is returned again for a 30x20 request.
     */
    public final Drawable getDrawable(ImageAsset asset, int dWidth, int dHeight)
    {
        Drawable returnDrawable;
        if (cache.containsKey(asset))
        {
            returnDrawable = (Drawable)cache.get(asset);
        } else
        if (asset.getType() == ImageType.PNG)
        {
            // When both sizes are zero the image is not scaled; otherwise both must be positive,
            // since createScaledBitmap rejects a zero width or height.
            if (dWidth == 0 && dHeight == 0)
            {
                returnDrawable = ImageUtils2.loadDrawable(asset.getPos());
                cache.put(asset, returnDrawable);
            } else
            {
                Resources res = AppContext.context.getResources();
                returnDrawable = new BitmapDrawable(res, Bitmap.createScaledBitmap(((BitmapDrawable)ImageUtils2.loadDrawable(asset.getPos())).getBitmap(), DisplayUtils.dpToPx(dWidth), DisplayUtils.dpToPx(dHeight), true));
                cache.put(asset, returnDrawable);
            }
        } else
        
        if(asset.getType() == ImageType.NINE_PNG){
            returnDrawable = ImageUtils2.getNinePatchDrawableFromAssets(AppContext.context,asset.getFileName());
            cache.put(asset, returnDrawable);
        }else 
        	returnDrawable = new ColorDrawable(Color.BLACK);
        return returnDrawable;
    }

    public final void clear()
    {
        cache.clear();
        // Drops every cached drawable, then asks the VM to run a collection.
        System.gc();
    }
}
