package com.soltalia.utl;

import android.content.Context;

import com.sydera.sdk.utils.ViewUtils;

/**
 * 按名称取资源ID
 */
public class ResourceUtils {
	public static int getLayoutId(Context context, String name) {
		return ViewUtils.getIdByName(context, "layout", name);
	}

	public static int getId(Context context, String name) {
		return ViewUtils.getIdByName(context, "id", name);
	}

	public static int getStringId(Context context, String name) {
		return ViewUtils.getIdByName(context, "string", name);
	}

	public static int getDrawableId(Context context, String name) {
		return ViewUtils.getIdByName(context, "drawable", name);
	}

	public static int getAnimId(Context context, String name) {
		return ViewUtils.getIdByName(context, "anim", name);
	}
}
