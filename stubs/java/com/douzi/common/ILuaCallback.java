// Stand-in for the game's Lua bridge: how Java answers a Lua function of the game.
package com.douzi.common;

import android.app.Activity;

public interface ILuaCallback {
	void callback(Activity activity, int luaFuncId, String result);
}
