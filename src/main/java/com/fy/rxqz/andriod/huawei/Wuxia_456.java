package com.fy.rxqz.andriod.huawei;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.douzi.common.ILuaCallback;
import com.douzi.common.InitInfo;
import com.douzi.common.InterfaceSDKCom;
import com.douzi.common.SDKCom;
import com.obritor.http.DownloadFileTask;
import com.jalvotia.wuxia.ChuangYou;
import com.jalvotia.wuxia.Const;
import com.jalvotia.wuxia.R;
import com.sydera.sdk.VqsManager;
import com.sydera.sdk.http.LoginListener;
import com.sydera.sdk.http.PayListener;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.apache.commons.codec.binary.Base64;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.json.JSONObject;

public class Wuxia_456 extends Cocos2dxActivity implements InterfaceSDKCom{
	private final Wuxia_456 mActivity = this;
	private ILuaCallback callback;
	private int luaFuncId;
	private boolean homeFlag = false;
	
	String userId = null;
	int isLogin = 0;
	
	private VqsManager manager;
	
	static {
		   System.loadLibrary("game");
		}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		homeFlag = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		onStartLoadResource();
		
		PSNetwork.init(this);
		PSNative.init(this);
		super.onCreate(savedInstanceState);
		SDKCom.init(this);
		Log.i("sdktest", SDKCom.getPackageName());
		
		registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		
		manager = VqsManager.getInstance();
		manager.init(this);
		manager.setLoginListener(new LoginListener() {
			
			@Override
			public void LoginSuccess(String result, String userID, String userName, String logintime,
					String sign) {
				isLogin = 1;
				userId = userID;
			}
			
			@Override
			public void LoginFailure(String errorID) {
				
			}
			
			@Override
			public void LoginCanle(String errorID) {
				
			}
		});
	
		
		
		manager.setPayListener(new PayListener() {
			
			@Override
			public void PaySuccess(String result) {
				callback.callback(mActivity, luaFuncId,String.valueOf(1));
			}
			
			@Override
			public void PayFailure(String errorID) {
				
			}
			
			@Override
			public void PayCanle(String errorID) {
				
			}
		});
	}
	
	public void onStartLoadResource()
    {
    	File writeFilePath=getFilesDir();
    	String path=writeFilePath.getAbsolutePath();
    	DownloadFileTask task=new DownloadFileTask(this, "https://cdn.example/dzs/assets_big_002.zip ", path+"/asset0.zip",new Callable<Void>(){
			@Override
			public Void call() throws Exception {
				return null;
			}
		});
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mHomeKeyEventReceiver);
	}

	@Override
	public void sdkInit(InitInfo info) {
	}

	@Override
	public void userLogin(int loginType) {
		manager.play();
		
		
	}
	
	@Override
	public void showToolBar() {
	}

	@Override
	public void hideToolBar() {
	}

	@Override
	public void userFeedback() {
	}

	@Override
	public void enterPlatform() {
	}

	@Override
	public void enterBBS() {
	}

	@Override
	public int isLogined() {
		return isLogin;
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void submitExtData(HashMap<String, String> info) {
	}

	@Override
	public void onGamePause(int luaFuncId) {
	}

	@Override
	public void onGameExit(int luaFuncId) {
	}

	@Override
	public HashMap<String, String> parseOrder(HashMap<String, String> info) {
		return info;
	}
	
	@Override
	public void asynPay(HashMap<String, String> info, int luaFuncId,
			ILuaCallback callback) {
		this.luaFuncId = luaFuncId;
		this.callback=callback; 
		
		String goodsName=info.get("productName");		
		String gameName="江湖群侠传";
		String extrInfo=info.get("extendInfo");
		String rolename="";
		String gsname="";
		String accId=info.get("accId");
		try {
			JSONObject json=new JSONObject(extrInfo);
			rolename=json.getString("name");
			gsname=json.getString("serverName");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String coins=info.get("coins");
		int coin=Integer.parseInt(coins);
		int price=Integer.parseInt(info.get("money"))*100;
		
		String goodsName1 = new String(Base64.encodeBase64(goodsName.getBytes()));
		String gameName1 = new String(Base64.encodeBase64(gameName.getBytes()));
		String rolename1 = new String(Base64.encodeBase64(rolename.getBytes()));
		String gsname1 = new String(Base64.encodeBase64(gsname.getBytes()));
		
		Log.i("wang", "gameName="+gameName1+",rolename="+rolename1+",gsname="+gsname1+",coins="+coins+",coin="+coin);
		
		manager.Pay(price+"", goodsName1, System.currentTimeMillis()+"", "自定义参数");
	}

	@Override
	public HashMap<String, String> getUserinfo() {
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("uin", userId); 
		map.put("sessionId", "");
		map.put("nickname", "");
		return map;
	}
	@Override
	public Activity getActivity()
	{
		return this;
	}
	@Override
	public int getIcon() {
		return R.drawable.icon3;
	}
	
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() { 
        String SYSTEM_REASON = "reason"; 
        String SYSTEM_HOME_KEY = "homekey"; 
        String SYSTEM_HOME_KEY_LONG = "recentapps"; 
        @Override 
        public void onReceive(Context context, Intent intent) { 
            String action = intent.getAction(); 
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { 
                String reason = intent.getStringExtra(SYSTEM_REASON); 
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY) && homeFlag) { 
                	ChuangYou.getInstance().OperationSteps_LOG(Const.userName,"home", "侠客风云录", "战区");
                	homeFlag = false;
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) { 
                } 
            } 
        } 
    }; 

}
