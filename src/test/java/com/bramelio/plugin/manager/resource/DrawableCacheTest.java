package com.bramelio.plugin.manager.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.bramelio.plugin.conf.AppContext;
import com.bramelio.plugin.utils.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableCacheTest {
	@Test
	public void imagesAreDecodedOnceScaledOnAskAndClearedWithTheCache() {
		AppContext.context = RuntimeEnvironment.getApplication();
		DrawableCache cache = DrawableCache.getInstance();
		cache.clear();
		for (ImageAsset asset : ImageAsset.values()) {
			Drawable image = cache.getDrawable(asset, 0, 0);
			assertTrue(asset.name(), asset == ImageAsset.SHADOW_BG ? image instanceof NinePatchDrawable
					: Color.alpha(((BitmapDrawable) image).getBitmap().getPixel(0, 0)) == 255);
		}
		Drawable logo = cache.getDrawable(ImageAsset.WECHAT_LOGO, 0, 0);
		assertSame(logo, cache.getDrawable(ImageAsset.WECHAT_LOGO, 30, 20));

		cache.clear();
		assertNotSame(logo, cache.getDrawable(ImageAsset.WECHAT_LOGO, 0, 0));
		BitmapDrawable scaled = (BitmapDrawable) cache.getDrawable(ImageAsset.BACK, 30, 20);
		assertEquals(DisplayUtils.dpToPx(30), scaled.getBitmap().getWidth());
		assertEquals(DisplayUtils.dpToPx(20), scaled.getBitmap().getHeight());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void sizesScaleByTheScreensDensity() {
		AppContext.context = RuntimeEnvironment.getApplication();
		assertEquals(84, new ScreenHelper((byte) 0).scale(56));
	}
}
