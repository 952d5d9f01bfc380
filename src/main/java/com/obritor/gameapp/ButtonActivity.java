/*
 * Gives the click handlers of a game test screen that pass login, auto-login, payment and step-log
 * requests to the object returned by ChuangYou.getInstance(), and logs the strings sent back to
 * two listener fields. onCreate loads the layout by resource name and registers a receiver for
 * system-dialog-close broadcasts. onDestroy unregisters that receiver, so the two calls must stay
 * paired. The receiver shows a toast when the broadcast reason is the home key.
 */
package com.obritor.gameapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvotia.wuxia.ChuangYou;
import com.jalvotia.wuxia.SecuriyActivity;
import com.jalvotia.wuxia.onLoginListener;
import com.jalvotia.wuxia.onPayListener;

import java.io.UnsupportedEncodingException;

public class ButtonActivity extends Activity {


    private Resources mResouse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mResouse = getResources();
        // The id is looked up by name at run time, so a layout named activity_button must exist in
        // this package.
        int activity_button = mResouse.getIdentifier("activity_button", "layout",getPackageName());
        setContentView(activity_button);
        // This receiver is unregistered in onDestroy, so it is live for the whole lifetime of the
        // activity.
        this.registerReceiver(this.mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.mHomeKeyEventReceiver);
    }

    /**
     * The View argument is not read. This handler passes channel type 2, while autoLogin passes 1,
     * and both use game type 1.
     */
    public void login(View v) {
    		int channelType = 2;
    		int gameType = 1;
    		ChuangYou.getInstance().login(this, listener, channelType, gameType);

    }
    
    /**
     * Shared by login and autoLogin, so both report their result string through the same log line.
     */
    private onLoginListener listener = new onLoginListener() {
        
        @Override
        public void onFinish(String data) {
                Log.i("guoguo", "userid=" + data);
                
        }
};
	
    /**
     * Passes an empty username, a price string of 0.01 and a coin count of 2000. ext takes
     * goodsName's value before the re-encoding below.
     */
    public void pay(View v){
    	  String goodsName = "元宝";
    	  String gameName = "新东邪西毒";
    	  String ext = goodsName;
    	  String rolename = "mytestnew";
          String gsname="战区";
          String username="";
          int coin= 2000;
          try {
          	// Encoding to UTF-8 bytes and decoding them as UTF-8 gives back equal text. The catch
          	// exists only because the checked exception must be handled, since Java always
          	// supports UTF-8.
          	goodsName = new String(goodsName.getBytes("utf-8"),"utf-8");
          	gameName = new String(gameName.getBytes("utf-8"),"utf-8");
          	gsname = new String(gsname.getBytes("utf-8"),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}    	  
          String goodsPrice= "0.01";
          ChuangYou.getInstance().pay(this,onPayListener ,username,goodsName,gameName,ext,goodsPrice,rolename,gsname,coin);
    }
    /**
     * The field has the same name as its type, so the bare identifier onPayListener in pay refers
     * to this field.
     */
    private onPayListener onPayListener = new onPayListener() {
    	@Override
    	public void onPayFinished(String data) {
    		
    			Log.i("guoguo", "result=" + data);
    			
    	}
};
    
    public void security(View v){ //安全中心
		startActivity(new Intent(this, SecuriyActivity.class));
	}
    public void steps(View v){  //游戏扩展
    	// All four arguments are fixed literal strings.
    	ChuangYou.getInstance().OperationSteps_LOG("11111", "1", "武侠大宗师", "洪荒之力"); 
	   
}
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {    
        String SYSTEM_REASON = "reason";    
        String SYSTEM_HOME_KEY = "homekey";//home key    
        String SYSTEM_HOME_KEY_LONG = "recentapps";//long press home key or activity switch    
        @Override    
        public void onReceive(Context context, Intent intent) {    
            String action = intent.getAction();    
            // The constant is reached through the intent instance, but it is static, so this is
            // the same action that was registered in onCreate.
            if(action.equals(intent.ACTION_CLOSE_SYSTEM_DIALOGS))    
            {    
                // TextUtils.equals accepts null, so a broadcast without a reason extra matches
                // neither branch.
                String reason = intent.getStringExtra(SYSTEM_REASON);    
                if(TextUtils.equals(reason, SYSTEM_HOME_KEY))    
                {    
                    // The application context is used for the toast.
                    Toast.makeText(getApplicationContext(), "home", Toast.LENGTH_LONG).show();
                    //监听到home键

                }else if(TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)){
                    //监听到长按home键
                }
            }    
        }    
    };
    
    /**
     * Uses the same listener as login, so its result also appears as a logged user id.
     */
    public void autoLogin(View v){
    	 int channelType = 1;
    	 int gameType = 1;
    	 ChuangYou.getInstance().autoLogin(this, listener, channelType, gameType);
    }
}
