/*
 * Holds four settings read once from the config.xml asset in a single shared instance. init builds
 * that instance on its first call only and fills channel, gameid, gameid185 and showfloat from the
 * children of the first config element. Later init calls do nothing until free clears the
 * instance, and getInstance returns null before init or after free.
 */
package com.soltalia.utl;

import android.content.Context;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Config185SDK {
	private Context context = null;
	
	private static Config185SDK config185SDK = null;
	
	private String channel = "";
	private String gameId = "";
	private String gameId185 = "";
	private String showFloat = "";
	
	private Config185SDK(Context context){
		this.context = context;
	}
	
	/**
	 * The instance is assigned before parsing. If parsing fails partway, the fields filled so far
	 * are kept, the rest stay empty strings, and a later init will not retry.
	 */
	public static void init(Context context) { 
		if(config185SDK == null){
			config185SDK = new Config185SDK(context);
			
			try {
		        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
		        DocumentBuilder db;
				db = dbf.newDocumentBuilder();
		        Document dt;
				dt = db.parse(context.getResources().getAssets().open("config.xml"));
				
				Element configEl = (Element) dt.getElementsByTagName("config").item(0);
				config185SDK.channel = configEl.getElementsByTagName("channel").item(0).getFirstChild().getNodeValue();
				config185SDK.gameId = configEl.getElementsByTagName("gameid").item(0).getFirstChild().getNodeValue();
				config185SDK.gameId185 = configEl.getElementsByTagName("gameid185").item(0).getFirstChild().getNodeValue();
				config185SDK.showFloat = configEl.getElementsByTagName("showfloat").item(0).getFirstChild().getNodeValue();
				
				System.out.println("config init success");
			} catch (Exception e) {
				System.out.println(e.toString());
				System.out.println("config init faild");
			}
			
		}
	}
	
	public String getChannel(){
		return channel;
	}
	
	public String getGameId() { 
		return gameId;
	}

	public String getGameId185() {
		return gameId185;
	}
	public String getShowFloat() {
		return showFloat;
	}
	
	public static Config185SDK getInstance(){
		return config185SDK;
	}
	
	public static void free() { 
		config185SDK = null;
	}
}
