/*
 * Runs a floating ball in its own WindowManager overlay that expands into three action icons and
 * is shown only while this app is in the foreground. onStartCommand copies user fields from the
 * Intent, inflates and adds the layout, wires the touch and click listeners, then starts two
 * Handler loops. mHandler polls the foreground package every 500 ms and hides the layout when it
 * is another app or the static show flag is false. hendler collapses the menu and fades the ball
 * to half opacity 3 s after a touch or click, while isClick and isAnimfinish keep a click from
 * starting an expand during a running animation.
 */
package com.sydera.sdk.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydera.sdk.UserInfo;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.QQkefuUtils;
import com.sydera.sdk.utils.ViewUtils;

import java.lang.reflect.Field;
import java.util.List;

public class FloatService extends Service {
	/**
	 * Side length in pixels of the ball and of each icon, computed in init from the screen
	 * diagonal.
	 */
	public int width=0;
	private WindowManager manager;
	private WindowManager.LayoutParams wmParams;
	private RelativeLayout mFloatLayout;
	private ImageView mFloatView;
	private ImageView float_item1,float_item2,float_item3;
	/**
	 * Static, so shared by every instance; cleared when a click is handled and set again only by
	 * the animation flagged LastIsfinish.
	 */
	private static Boolean isAnimfinish=true; 
	/**
	 * Read by mHandler every 500 ms; false hides the layout whatever app is in front.
	 */
	public static Boolean show = true;
	/**
	 * True while the menu is expanded; while true the drag listener ignores touches.
	 */
	private Boolean isClick=false;
	private UserInfo userinfo;
	public FloatService context;
	private final int MOBILE_QUERY = 1;
	/**
	 * Raw screen coordinates of the last ACTION_DOWN, the origin for the drag threshold.
	 */
	private float X,Y;
	public String packageName;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		initInfo(intent);
		// Must be set before createFloatView, because init inflates the layout and resolves view
		// ids through this field.
		context = this;
		createFloatView();
		initialButton();
		// Starts the 500 ms foreground poll and the first auto-collapse 3 s from now.
		mHandler.sendEmptyMessage(0);
		hendler.sendEmptyMessageDelayed(MOBILE_QUERY, 3000);
		return START_NOT_STICKY;
	}
	/**
	 * Reuses an existing userinfo across repeated start commands; any extra missing from the
	 * Intent becomes null.
	 */
	private void initInfo(Intent intent){
		if (OtherUtils.isEmpty(userinfo))
			userinfo = new UserInfo();
		userinfo.setUserid(intent.getStringExtra("userid"));
		userinfo.setUsername(intent.getStringExtra("username"));
		userinfo.setPassword(intent.getStringExtra("password"));
		userinfo.setDeviceinfo(intent.getStringExtra("deviceinfo"));
		userinfo.setIsBind(intent.getStringExtra("isBind"));
	}

	private void createFloatView() {
		init();
		if (OtherUtils.isEmpty(wmParams)) {
			wmParams = new WindowManager.LayoutParams();
		}
		if (OtherUtils.isEmpty(manager)) {
			manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		}
		int x = 0;
		int y = 0;
		if (wmParams != null) {
			x = wmParams.x;
			y = wmParams.y;
		}

		// Every call places the ball at the left edge, 300 px from the top, sized width by width.
		wmParams.x = 0;
		wmParams.y = 300;
		wmParams.width = width;
		wmParams.height = width;
		wmParams.format = PixelFormat.RGBA_8888;
		// Above API 18 the overlay uses TYPE_TOAST, otherwise TYPE_SYSTEM_ALERT.
		if (Build.VERSION.SDK_INT > 18) {
			wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		}else {
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		// Not focusable, so key input stays with the app underneath.
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		manager.addView(mFloatLayout, wmParams);
		
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();  
		dm = getResources().getDisplayMetrics();  
		int screenWidth = dm.widthPixels;
		int screenHeigh =  dm.heightPixels;
		// One sixteenth of the diagonal, truncated: a 1080x1920 screen gives sqrt(4852800) =
		// 2202.9, cast to 2202, then 2202/16 = 137.
		width=(int) Math.sqrt(screenWidth*screenWidth+screenHeigh*screenHeigh)/16;
		mFloatLayout = (RelativeLayout) View.inflate(context, ViewUtils.getIdByName(context,
				"layout", "vqs_float_layout"), null);
		mFloatView = (ImageView) ViewUtils.find(mFloatLayout, "id", "iv_float");

		float_item1 = (ImageView) ViewUtils.find(mFloatLayout, "id", "float_item1");
		float_item2 = (ImageView) ViewUtils.find(mFloatLayout, "id", "float_item2");
		float_item3 = (ImageView) ViewUtils.find(mFloatLayout, "id", "float_item3");
		float_item1.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		float_item2.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		float_item3.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		mFloatView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		// Dragging only works while collapsed. Squared distance from the down point is compared
		// with (half the ball width) squared, e.g. width 137 gives a threshold of 68*68 = 4624;
		// past it the window centers on the finger horizontally with the ball one width above it.
		// Returning false still lets the click listener fire.
		mFloatView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(!isClick){
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						X = event.getRawX(); 
						Y = event.getRawY(); 
					}
					float distance=(event.getRawX()-X)*(event.getRawX()-X)+(event.getRawY()-Y)*(event.getRawY()-Y);
					if(distance>(mFloatView.getMeasuredWidth()/2)*(mFloatView.getMeasuredWidth()/2)){
						wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth() /2;
						wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredWidth() ;
						setAlpha(1.0f);
					}
					manager.updateViewLayout(mFloatLayout, wmParams);
					// Each touch event posts another collapse message due 3 s later without
					// removing earlier ones.
					hendler.sendEmptyMessageDelayed(MOBILE_QUERY, 3000);
				}
				return false;
			}
		});

		float_item1.setOnClickListener(onclick);
		float_item2.setOnClickListener(onclick);
		float_item3.setOnClickListener(onclick);
	}
	/**
	 * Shared by the three icons: the first opens UserActivity with type 1, the second
	 * GiftActivity, the third QQkefuUtils.startQQ.
	 */
	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId()==float_item1.getId()){
				startUserActivity(1);
			}else if(v.getId()==float_item2.getId()){
				startUserActivity(2);
			}else if (v.getId()==float_item3.getId()) {
				QQkefuUtils.startQQ(context);
			}
		}
	};
    // 重置自动隐藏时间
    private void resetTime() {
		// Drops any pending collapse so only one fires, 3 s after the latest click.
		hendler.removeMessages(MOBILE_QUERY);
		Message message = hendler.obtainMessage(MOBILE_QUERY);
		hendler.sendMessageDelayed(message, 3 * 1000);
	}
	/**
	 * A click is acted on only when no animation is running. Collapsed: the window grows to 2.5
	 * widths (137 gives 342) so the icons fit, and they fly out right, diagonally and down over
	 * 250, 300 and 350 ms. The last of these, float_item3, re-enables clicks.
	 */
	private void initialButton() {
		mFloatView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetTime();
				if(isAnimfinish){
					isAnimfinish=false;
					if(!isClick){
						isClick=true;
						wmParams.width=width*5/2;
						wmParams.height=width*5/2;
						setAlpha(1.0f);
						startAnim(mFloatView,0,0,0,-0,400,false,false);
						startAnim(float_item1,0,0,width*1.0f,-0,250,false,false);
						startAnim(float_item2,0,0,width*0.75f,width*0.75f,300,false,false);
						startAnim(float_item3,0,0,-0,width*1.0f,350,false,true);
					}else{
						// isAnimfinish was just cleared; the collapse this message triggers sets
						// it again when float_item1's animation ends.
						hendler.sendEmptyMessage(MOBILE_QUERY);
					}
					
				}
			}
		});
	}
	/**
	 * Reverses the expand offsets. Only float_item1 has both flags, so when its 400 ms run ends,
	 * which no other icon's run outlasts, the window shrinks back to width and clicks are
	 * re-enabled.
	 */
	public void setCancel(){
		if(isClick){
			isClick=false;
			startAnim(mFloatView,0,0,0,-0,400,false,false);
			startAnim(float_item1,width*1.0f,0,0,-0,400,true,true);
			startAnim(float_item2,width*0.75f,width*0.75f,0,-0,350,false,false);
			startAnim(float_item3,-0,width*1.0f,0,-0,300,false,false);
		}
	}
	
	/**
	 * 
	 * @param v 动画控件
	 * @param startX X轴起点
	 * @param startY Y轴起点
	 * @param endX X轴终点
	 * @param endY Y轴终点
	 * @param duration 动画持续时间
	 * @param isfinish 是否结束时恢复悬浮窗大小
	 * @param LastIsfinish 是否是最后一个动画结束
	 */
	@SuppressLint("NewApi")
	public void startAnim(final View v,float startX ,float startY, float endX,float endY, long duration, final boolean isfinish,final boolean LastIsfinish){
		ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX", startX,endX);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "translationY", startY,endY);
		ObjectAnimator animator3 = ObjectAnimator.ofFloat(v, "rotation", 0, 720);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animator, animator2,animator3);
		animatorSet.setDuration(duration);
		animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				v.clearAnimation();
				if(isfinish){
					Log.e("LLLLLLLLLL","hendler");
					wmParams.width = width;
					wmParams.height = width;
					manager.updateViewLayout(mFloatLayout, wmParams);
				}
				if(LastIsfinish){
					isAnimfinish=true;
				}
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animatorSet.start();
	}
    /**
     * Each MOBILE_QUERY message collapses the menu if open and dims the ball to half opacity; drag
     * and expand restore full opacity.
     */
    private Handler hendler = new Handler() {
      public void handleMessage(Message msg)  {
          switch (msg.what) {
          case MOBILE_QUERY:
              setCancel();
              setAlpha(0.5f);
              break;
        }
      }  
    };
	@Override
	public void onDestroy() {
		// Pending messages are removed before the overlay view is taken off the window.
		hendler.removeMessages(MOBILE_QUERY);
		hendler = null;
		mHandler.removeMessages(0);
		mHandler.removeMessages(1);
		mHandler.removeMessages(2);
		manager.removeView(mFloatLayout);
		mFloatLayout = null;
		manager = null;
		mHandler = null;
		stopSelf();
		super.onDestroy();
	}
	/**
	 * True for null, for any object whose String.valueOf is "null" or empty, and when that
	 * conversion throws.
	 */
	public static boolean isEmpty(Object obj) {
		try {
			if (obj == null) {
				return true;
			} else {
				if (String.valueOf(obj).equals("null")
						|| String.valueOf(obj).equals("")) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			return true;
		}

	}
	/**
	 * Message 0 re-posts itself every 500 ms before comparing, so polling continues whichever
	 * branch follows; 1 hides the layout and 2 shows it.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Above API 19 the foreground package comes from process info, otherwise from the
				// running-task list.
				if(Build.VERSION.SDK_INT>19){
					packageName = getLollipopRecentTask();
				}else{
					packageName=getActivePackagesCompat();
				}
				mHandler.sendEmptyMessageDelayed(0, 500);
				// If the polled package is not this app's, or show is false, the layout is hidden.
				if(!packageName.equals(getBaseContext().getPackageName())||!show){
					mHandler.sendEmptyMessage(1);
				}else{
					mHandler.sendEmptyMessage(2);
				}
				break;
			case 1:
				mFloatLayout.setVisibility(View.GONE);
				break;
			case 2:
				mFloatLayout.setVisibility(View.VISIBLE);
				break;
			}
		};
	};
	/**
	 * Returns the package of the top activity in the most recent running task.
	 */
	public String getActivePackagesCompat() {
	    final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    final List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
	    final ComponentName componentName = taskInfo.get(0).topActivity;
	    return componentName.getPackageName();
	}

	@SuppressLint("NewApi")
	public String getLollipopRecentTask() {
		  try {
			    Field processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
			    ActivityManager manager = (ActivityManager) this.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
			    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
			    for (ActivityManager.RunningAppProcessInfo process : processes) {
			      if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
			              && process.importanceReasonCode == 0) {
			        Integer state = null;
			          state = processStateField.getInt(process);
			          if (state != null && state == 2) {
					          return process.pkgList[0];
			        }
			      
			      }
			    }
			  } catch (Exception e) {
			    throw new RuntimeException(e);
			  }
		return "launcher";
	}


	/**
	 * Type 2 opens GiftActivity with only the user id, password and device info; any other type
	 * opens UserActivity with all user fields and the type.
	 */
	private void startUserActivity(int type){
		if (type==2) {
			Intent intent = new Intent(context, GiftActivity.class);
			intent.putExtra("userid", userinfo.userid);
			intent.putExtra("password", userinfo.getPassword());
			intent.putExtra("deviceinfo", userinfo.deviceinfo);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
			// context, not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, UserActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("username", userinfo.getUsername());
			intent.putExtra("password", userinfo.getPassword());
			intent.putExtra("deviceinfo", userinfo.getDeviceinfo());
			intent.putExtra("isBind", userinfo.getIsBind());
			intent.putExtra("userid", userinfo.getUserid());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(intent);
		}
	}

	/**
	 * Alpha is a window attribute, so it needs updateViewLayout to take effect.
	 */
	private void setAlpha(float alpha) {
		wmParams.alpha = alpha;
		manager.updateViewLayout(mFloatLayout, wmParams);
	}
	
	/**
	 * Matches on both class name and package, so the same service class in another app is not
	 * counted.
	 */
	public static boolean isServiceRunning(Context ctx) {
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE); 
		List<ActivityManager.RunningServiceInfo> runServices =  manager.getRunningServices(Integer.MAX_VALUE); 
		if(runServices == null || runServices.size()==0){
			return false;
		}
		for (int i = 0; i < runServices.size(); i++) {
			if (runServices.get(i).service.getClassName().equals(
					FloatService.class.getName())
				&&	runServices.get(i).service.getPackageName().equals(ctx.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts the service only if it is not already running, so repeated calls do not re-run
	 * onStartCommand.
	 */
	public static void startService(Context ctx, Intent intent){
		if(!isServiceRunning(ctx)){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startService(intent);
		}
	}
}
