// Stand-in for the game's Lua bridge: what the game calls on its platform SDK activity.
package com.douzi.common;

import android.app.Activity;

import java.util.HashMap;

public interface InterfaceSDKCom {
	void sdkInit(InitInfo info);

	void userLogin(int loginType);

	void showToolBar();

	void hideToolBar();

	void userFeedback();

	void enterPlatform();

	void enterBBS();

	int isLogined();

	void onLogout();

	void submitExtData(HashMap<String, String> info);

	void onGamePause(int luaFuncId);

	void onGameExit(int luaFuncId);

	HashMap<String, String> parseOrder(HashMap<String, String> info);

	void asynPay(HashMap<String, String> info, int luaFuncId, ILuaCallback callback);

	HashMap<String, String> getUserinfo();

	Activity getActivity();

	int getIcon();
}
