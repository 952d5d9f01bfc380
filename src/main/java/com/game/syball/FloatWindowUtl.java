/*
 * Creates the floating ball window on first request and only reveals it on later requests, gated
 * by a show-float setting from Config185SDK. It gives FloatView its WindowManager, screen width
 * and a shared LayoutParams before adding it, and refreshes the game id and user name on every
 * call.
 */
package com.game.syball;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.soltalia.utl.Config185SDK;

public class FloatWindowUtl {
	private static FloatWindowUtl floatWindowUtl;
	private FloatView mFloatView;

    private WindowManager mWindowManager;
    private LayoutParams mWmParams;

    private int mScreenHeight;
	
	private FloatWindowUtl() {	}
	
	public static FloatWindowUtl getIntence(){
		if (floatWindowUtl==null) {
			floatWindowUtl = new FloatWindowUtl();
		}
		return floatWindowUtl;
	}
	
	 public void show(Context context,String name) {
		 // Only the exact string "false" disables the ball; any other value, including null, shows
		 // it.
		 if ("false".equals(Config185SDK.getInstance().getShowFloat())) {
			 System.out.println("not show float");
		} else {
			 // Later calls just refresh gname and userName and make the view visible; the window
			 // is added only once.
			 if (mFloatView!=null) {
				 mFloatView.setGname(Config185SDK.getInstance().getGameId185());
				 mFloatView.setVisibility(View.VISIBLE);
				 mFloatView.setUserName(name);
			} else {
				// FloatView is itself a singleton, so it keeps the first Context passed in here.
				mFloatView = FloatView.getIntence(context);
				 mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				 mFloatView.setmWindowManager(mWindowManager);
				 createView(context);
				 
				 mFloatView.setGname(Config185SDK.getInstance().getGameId185());
				 mFloatView.setVisibility(View.VISIBLE);
				 mFloatView.setUserName(name);
			}
		} 
	}
	 
	 private void createView(Context context) {
		  // Manager and params are handed to the view before addView, since its touch and timer
		  // code update the window through them.
		  mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        mFloatView.setmWindowManager(mWindowManager);
			// 屏幕的宽高
			DisplayMetrics dm = new DisplayMetrics();
	        //获取屏幕信息
	        mWindowManager.getDefaultDisplay().getMetrics(dm);
	        mScreenHeight = dm.heightPixels;
	        mFloatView.setScreenWidth(dm.widthPixels);
	        
			//设置LayoutParams(全局变量）相关参数
	        mWmParams = new WindowManager.LayoutParams();
	        mFloatView.setmWmParams(mWmParams);
	        mWmParams.format = PixelFormat.RGBA_8888; // 背景透明
	        // FLAG_NOT_FOCUSABLE keeps key events such as back going to the window below.
	        mWmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE; // 设置图片不会被按键(home,back等不会被拦截)

	        // 设置lossp的gravity为左上，之后控件的坐标计算以屏幕左上角点为原点
	        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
	        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
	        // Starts at the left edge halfway down; a height of 1920 puts y at 960.
	        mWmParams.x = 0;// 控件的x坐标
	        mWmParams.y = mScreenHeight/2;// 控件的y坐标

	        mWmParams.width = LayoutParams.WRAP_CONTENT;// 设置控件的宽度
	        mWmParams.height = LayoutParams.WRAP_CONTENT;// 设置控件的高度
	        
	        mWindowManager.addView(mFloatView, mWmParams);//创建View
	        // Added already hidden, so a later show() only has to flip visibility.
	        mFloatView.setVisibility(View.GONE);//初始隐藏
	}
}
