// Stand-in for the game's Lua bridge: keeps the platform SDK the game registered.
package com.douzi.common;

public class SDKCom {
	private static InterfaceSDKCom sdk;

	public static void init(InterfaceSDKCom interfaceSDKCom) {
		sdk = interfaceSDKCom;
	}

	public static String getPackageName() {
		return sdk.getActivity().getPackageName();
	}
}
