/*
 * Floating draggable ball overlay shown through a WindowManager, with a pop-out menu of image
 * buttons. It is a lazily created singleton whose WindowManager, LayoutParams and screen width
 * must be injected by the caller before it is touched, because touch, click, timer and
 * configuration handling all move the window by rewriting the shared mWmParams and calling
 * updateViewLayout. Dragging moves the window; on release, or when the menu closes, the ball tucks
 * half off-screen if it is near the left or right edge. Four menu buttons record a flag and launch
 * an intent carrying user name, flag and game name, while a Timer posts to mTimerHandler so window
 * updates run on the handler's thread.
 */
package com.game.syball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltalia.utl.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class FloatView extends FrameLayout implements View.OnTouchListener {
	private static FloatView myFloatView;
	private Context mContext;
	private WindowManager mWindowManager;
	/**
	 * Window position and alpha shared by every handler below; supplied through setmWmParams and
	 * must be set before any touch, tap, show or configuration change, since those dereference it.
	 */
	private WindowManager.LayoutParams mWmParams;
	
	private FrameLayout mFlFloatLogo;
	private ImageView mIvFloatLogo;
	private ImageView mIvFloatLoader;//提示用户有新消息
	
	// 浮动菜单
	private RelativeLayout mLlFloatMenu;
	protected ImageView mTvAccount;
	protected ImageView mTvWeb;
	protected ImageView mTvForum;
	protected ImageView mTvFeedback; 
	protected ImageView mTvHide; 
	private String userName;
	
	/**
	 * Menu choice sent as the "flag" extra: 0 for mTvAccount, 1 for mTvWeb, 2 for mTvForum, 3 for
	 * mTvFeedback, stored just before openUserCenter reads it.
	 */
	private int flag;
	private String gname;
    
	/**
	 * What codes for mTimerHandler: 100 restores full opacity while auto-hide is armed, 101 clears
	 * mShowLoader.
	 */
	private final int HANDLER_TYPE_HIDE_LOGO = 100;
	private final int HANDLER_TYPE_CANCEL_ANIM=101;
	
	private Timer mTimer;
	private TimerTask mTimerTask;
	/**
	 * Used for the right-edge test (x at least 90% of this width); set by setScreenWidth and
	 * refreshed on configuration change.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * Where inside the view the finger landed at ACTION_DOWN, subtracted from raw screen
	 * coordinates while dragging so the grab point stays under the finger.
	 */
	private float mTouchStartX;
	private float mTouchStartY;
	/**
	 * Set once movement exceeds 3 px and cleared only on the next ACTION_DOWN; the root click
	 * listener checks it so a drag does not also toggle the menu.
	 */
	private boolean mDraging;
	private boolean mIsRight;//是否在窗口靠右显示
	/**
	 * Armed by timerForHide and consumed by the first HIDE_LOGO message, so the repeating timer
	 * acts only once per arming.
	 */
	private boolean mCanHide;//是否能自动隐藏
	/**
	 * True until the first show() call that finds the view not visible; gates the one-time startup
	 * path there.
	 */
	private boolean mShowLoader = true;//是否显示载入loader
	
	private FloatView(Context context) {
		this(context, null);
	}
	/**
	 * Later calls return the first instance and ignore their Context argument, so the first
	 * caller's Context is the one used for resources and startActivity.
	 */
	public static FloatView getIntence(Context context){
		if (myFloatView==null) {
			myFloatView =new FloatView(context);
		}
		return myFloatView;
	}
	private FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The whole child tree and its listeners are built at construction; window params arrive
		// later through setmWmParams.
		View rootView = createView(context); 
		addView(rootView);
	}
	
	public void setScreenWidth(int i){
		mScreenWidth=i;
	}
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		 
		DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight=dm.heightPixels;
        switch (newConfig.orientation) {
        case Configuration.ORIENTATION_LANDSCAPE://横屏 
        	mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball"));
    		mIvFloatLogo.setX(0);
            break;
        case Configuration.ORIENTATION_PORTRAIT://竖屏
        	mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball"));
    		mIvFloatLogo.setX(0);
            break;
        default:
            break;
        }
	}
	/**
	 * 创建一个浮动窗口
	 * @param context
	 * @return
	 */
	private View createView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		// 设置浮动窗口的布局文件
		View rootFloatView = inflater.inflate(ResourceUtils.getLayoutId(context,"widget_float_view"), null);
		// Ids are looked up by name through ResourceUtils; a name missing from the layout makes
		// findViewById return null and the setOnClickListener calls below fail.
		mFlFloatLogo = (FrameLayout) rootFloatView.findViewById(ResourceUtils.getId(context,"pj_float_view"));
		mIvFloatLogo = (ImageView)rootFloatView.findViewById(ResourceUtils.getId(context,"pj_float_view_icon_imageView"));
		mIvFloatLoader = (ImageView)rootFloatView.findViewById(ResourceUtils.getId(context,"pj_float_view_icon_notify"));
		
		mLlFloatMenu = (RelativeLayout) rootFloatView
				.findViewById(ResourceUtils.getId(context,"ll_menu"));
		mTvAccount = (ImageView) rootFloatView.findViewById(ResourceUtils.getId(context,"tv_account"));
		mTvWeb = (ImageView) rootFloatView.findViewById(ResourceUtils.getId(context,"tv_home"));
		mTvForum = (ImageView) rootFloatView.findViewById(ResourceUtils.getId(context,"tv_forum"));
		mTvFeedback = (ImageView) rootFloatView.findViewById(ResourceUtils.getId(context,"tv_feedback"));
		mTvHide = (ImageView)rootFloatView.findViewById(ResourceUtils.getId(context,"tv_hide"));
		
		// The four menu buttons differ only in the flag value stored before openUserCenter reads
		// it.
		mTvAccount.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				flag = 0;
				openUserCenter();
			}
		});
		mTvWeb
		.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						flag = 1;
						openUserCenter();
					}
				});
		mTvForum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				flag = 2;
				openUserCenter();
			}
		});
		
		mTvFeedback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				flag = 3;
				openUserCenter();
			}
		});
		
		// Hides the whole float view through hide(), not just the menu.
		mTvHide.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		// onTouch returns false, so the touch still reaches the click listener below: onTouch
		// tracks drags, the click listener handles taps.
		rootFloatView.setOnTouchListener(this);
		
		rootFloatView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap that ends a drag is ignored because mDraging is still true from the move.
				if (!mDraging) {
					if (mLlFloatMenu.getVisibility() == View.VISIBLE) {
						mLlFloatMenu.setVisibility(View.GONE);
						// Closing the menu re-applies the edge tuck: with width 1080, x of 972 or
						// more shifts the icon 50 px right, x of 0 or less clamps to 0 and shifts
						// it 50 px left, each showing ball2.
						if(mWmParams.x>=( mScreenWidth*0.9)){
							mIvFloatLogo.setX(50);
							mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball2"));
						}
						else if(mWmParams.x<=0){
							mWmParams.x=0;
							mIvFloatLogo.setX(-50);
							mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball2"));
						}
						
					} else {
						// Opening the menu always restores the full ball at offset 0.
						mLlFloatMenu.setVisibility(View.VISIBLE);
						mIvFloatLogo.setX(0);
						mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball"));
					}
				}
			}
		});
		return rootFloatView;
	}

	/**
	 * 覆盖的touch事件：拖拽浮标
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch event cancels any pending auto-hide task.
		removeTimerTask();
		int action = event.getAction();
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:// 按下时候，当有点击屏幕的时候,先定义mStartX为手指刚开始点击时候的位置
			mTouchStartX = event.getX();
			mTouchStartY = event.getY();
			mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball"));
    		mIvFloatLogo.setX(0);
    		// Full opacity and the full ball are pushed to the window as soon as the finger goes
    		// down.
    		mWmParams.alpha = 1f;
			mWindowManager.updateViewLayout(this, mWmParams);
			mDraging = false;
			break;
		case MotionEvent.ACTION_MOVE:// 移动超过3像素才算拖动
			float mMoveStartX = event.getX();
			float mMoveStartY = event.getY();
			// The 3 px threshold keeps finger jitter from turning a tap into a drag.
			if (Math.abs(mTouchStartX - mMoveStartX) > 3
					|| Math.abs(mTouchStartY - mMoveStartY) > 3) {
				mDraging = true;
				// 当拖拽移动的时候，按照手指的位置，浮窗口也随之而动
				mWmParams.x = (int) (x - mTouchStartX);
				mWmParams.y = (int) (y - mTouchStartY);
				mWindowManager.updateViewLayout(this, mWmParams);
			}
			break;
		case MotionEvent.ACTION_UP:// 手指抬起的时候，如果菜单收起且浮标靠边，则只露出半个浮标
			case MotionEvent.ACTION_CANCEL:
			// ACTION_UP and ACTION_CANCEL share this branch. With the menu closed, x of at least
			// 90% of the width (972 for 1080) tucks right; x of 10 or less snaps to 0 and tucks
			// left; anything else shows the full ball. mIsRight records the side.
			if(mWmParams.x>=( mScreenWidth*0.9) && mLlFloatMenu.getVisibility()==View.GONE){
				mIvFloatLogo.setX(50);
				mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball2"));
				mIsRight=true;
			}
			else if(mWmParams.x<=10 && mLlFloatMenu.getVisibility()==View.GONE){
				mIsRight=false;
				mWmParams.x=0;
				mIvFloatLogo.setX(-50);
				mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball2"));
			}
			else{
				mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball"));
			}
			// An open menu always shows the full ball, overriding the edge image chosen above.
			if(mLlFloatMenu.getVisibility()==View.VISIBLE){
				mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball"));
			}
			mWindowManager.updateViewLayout(this, mWmParams);
			mTouchStartX = mTouchStartY = 0;
			break;
		default:
			break;
		}
		return false;
	}
	
	/**
	 * Cancels only the task; mTimer stays alive for timerForHide to reuse.
	 */
	private void removeTimerTask(){
		if(mTimerTask!=null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}
	
	/**
	 * 删除浮标
	 */
	private void removeFloatView(){
		// removeView throws when the view is not attached, for example on a second destroy; the
		// exception is printed and ignored.
		try {
			mWindowManager.removeView(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 设置是否显示浮子（尽量在子视图不在栈顶的时候隐藏）
	 * 
	 * */
	public void hide() {
		// Hides the view, posts HIDE_LOGO so a still-armed auto-hide restores full alpha once,
		// then drops the pending repeating task.
		this.setVisibility(View.GONE);
		Message message = mTimerHandler.obtainMessage();
		message.what = HANDLER_TYPE_HIDE_LOGO;
		mTimerHandler.sendMessage(message);
		removeTimerTask();
	}
	public void show() {
		// No-op when already visible. Only the first effective call runs the startup path: full
		// ball and alpha, arm auto-hide, clear mShowLoader, and post CANCEL_ANIM after 3000 ms.
		if(this.getVisibility()!=View.VISIBLE){
			this.setVisibility(View.VISIBLE);
			if(mShowLoader){
				//当第一次显示出来的时候
				mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext,"ball"));
				mWmParams.alpha = 1f;
				mWindowManager.updateViewLayout(this, mWmParams);
				timerForHide();//3秒后自动隐藏
				mShowLoader=false;
				Animation rotaAnimation = AnimationUtils.loadAnimation(
						mContext,ResourceUtils.getAnimId(mContext,"pj_loading_anim"));
				rotaAnimation.setInterpolator(new LinearInterpolator());
				// mTimer is non-null here because timerForHide above creates it.
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						mTimerHandler.sendEmptyMessage(HANDLER_TYPE_CANCEL_ANIM);
					}
				}, 3000);
			}
		}
	}
	
	private void refreshFloatMenu(boolean isRight){
		if(isRight){
			int t=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4,mContext.getResources().getDisplayMetrics());
			int px=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,52, mContext.getResources().getDisplayMetrics());
		}
	}
	
	/**
	 * 3秒后自动隐藏的定时任务
	 */
	private void timerForHide(){
		// The Timer is created lazily and shared with show(); destroy() cancels and nulls it, so a
		// later call creates a fresh one.
		if(mTimer==null){
			mTimer = new Timer();
		}
		mCanHide=true;
		// Any earlier task is cancelled so only one repeating task exists at a time.
		if(mTimerTask!=null) {
			try{
				mTimerTask.cancel();
				mTimerTask = null;
			}catch(Exception ex){}
		}
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = mTimerHandler.obtainMessage();
				message.what = HANDLER_TYPE_HIDE_LOGO;
				mTimerHandler.sendMessage(message);
			}
		};
		// First fires after 3000 ms and then every 3000 ms; only the first message after arming
		// does anything, because the handler clears mCanHide.
		if(mCanHide)mTimer.schedule(mTimerTask, 3000,  3000);
	}
	
	/**
	 * handler处理浮层Ui的显示隐藏
	 */
	final Handler mTimerHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Consuming mCanHide means repeated timer ticks plus a hide() call apply at most one
			// window update per arming.
			if(msg.what==HANDLER_TYPE_HIDE_LOGO){
				if(mCanHide){
					mCanHide = false;
					mWmParams.alpha = 1f;
					mWindowManager.updateViewLayout(FloatView.this, mWmParams);
					refreshFloatMenu(mIsRight);
				}
			}else if(msg.what==HANDLER_TYPE_CANCEL_ANIM){
				mShowLoader = false;
			}
			super.handleMessage(msg);
		};
	};
	

	private void openUserCenter() {
		// Implicit intent by action string; FLAG_ACTIVITY_NEW_TASK is required when mContext is
		// not an Activity. The keys username, flag and gname match those read in
		// MyWebViewActivity.onCreate.
		Intent intent = new Intent("com.118sy.www");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	Bundle bundle = new Bundle();
    	bundle.putString("username", userName);
    	bundle.putInt("flag",flag);
    	bundle.putString("gname", gname);
    	intent.putExtras(bundle);
    	mContext.startActivity(intent);
	}
	
	private void openFeedback() {
		
	}
	
	/**
	 * The view is removed before the timer is cancelled, and pending HIDE_LOGO and CANCEL_ANIM
	 * messages, including the one hide() just posted, are dropped last so none calls
	 * updateViewLayout on the detached view.
	 */
	public void destroy() {
		hide();
		removeFloatView();
		removeTimerTask();
		if(mTimer!=null){
			mTimer.cancel();
			mTimer = null;
		}
		try{
			mTimerHandler.removeMessages(HANDLER_TYPE_HIDE_LOGO);
			mTimerHandler.removeMessages(HANDLER_TYPE_CANCEL_ANIM);
		}catch(Exception ex){}
	}
	
	private boolean isOrientationPort() {
		return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
	private boolean isOrientationLand() {
		return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	 /**
	  * Accessors FloatWindowUtl uses to inject the window manager and the LayoutParams; the setter
	  * keeps the same object the caller passed to addView, so edits from either side move the same
	  * window.
	  */
	 public android.view.WindowManager.LayoutParams getmWmParams() {
			return mWmParams;
		}

	
		public void setmWmParams(android.view.WindowManager.LayoutParams mWmParams) {
			this.mWmParams = mWmParams;
		}
		
		public WindowManager getmWindowManager() {
			return mWindowManager;
		}

		public void setmWindowManager(WindowManager mWindowManager) {
			this.mWindowManager = mWindowManager;
		}


		/**
		 * gname and userName are read only when a menu button calls openUserCenter, so updating
		 * them takes effect on the next tap.
		 */
		public String getGname() {
			return gname;
		}


		public void setGname(String gname) {
			this.gname = gname;
		}


		public String getUserName() {
			return userName;
		}


		public void setUserName(String userName) {
			this.userName = userName;
		}
	
}
