package com.sydera.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ViewUtils {

	/**
	 * 按名称取资源ID
	 * 
	 * @param context
	 * @param type 资源类型：layout、id、drawable、string、style、anim
	 * @param name 资源名称
	 * @return
	 */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static View find(View view, String type, String name) {
		return view.findViewById(getIdByName(view.getContext(), type, name));
	}

	public static View find(Activity activity, String type, String name) {
		return activity.findViewById(getIdByName(activity, type, name));
	}
}
