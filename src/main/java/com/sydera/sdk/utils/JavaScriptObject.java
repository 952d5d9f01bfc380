/*
 * Bridge for WebView JavaScript: each annotated method shows the string from the script as a
 * Toast, and fun2 adds a prefix and shows it briefly.
 */
package com.sydera.sdk.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JavaScriptObject {
	  Context mContxt;
	  public JavaScriptObject(Context c){
	   mContxt = c;
	  }
	  @JavascriptInterface
	  public void hello(String str){
	   Toast.makeText(mContxt, str, Toast.LENGTH_LONG).show();
	  }
	  
	  @JavascriptInterface
	  public void fun2(String str){
	   Toast.makeText(mContxt, "调用fun2:"+str, Toast.LENGTH_SHORT).show();
	  }
	}
