/*
 * Lists the image resources, each with a file name, a type and a position value; PNG entries are
 * decoded by position and the nine-patch entry by file name.
 */
package com.bramelio.plugin.manager.resource;

public enum ImageAsset {

	WECHAT_LOGO("wechat_logo.png", ImageType.PNG, 0),
	UPMP_LOGO("upmp_logo.png", ImageType.PNG, 3096),
	QQ_LOGO("qq_logo.png", ImageType.PNG, 10505),
	BAIDU_LOGO("baidu_logo.png", ImageType.PNG, 22896),
	ALI_LOGO("alipay_logo.png", ImageType.PNG, 28063),
	BRAMELIO_LOGO("logo.png", ImageType.PNG, 13476),
	BACK("back.png", ImageType.PNG, 27721),
	SHADOW_BG("tips.9.png", ImageType.NINE_PNG, 0);

	
	private ImageType type;
	private String fileName;
	/**
	 * Passed unchanged to ImageUtils2.loadDrawable, and read only by the PNG branch of
	 * DrawableCache.
	 */
	private int pos;

	 ImageAsset(String fileName,ImageType type,int pos) {
		this.type = type;
		this.fileName = fileName;
		this.pos = pos;
	}
	 
	public int getPos(){
		return pos;
	}

	/**
	 * Getter method for the image type.
	 * @return 该图片的类型:@See ImageType
	 */
	public ImageType getType() {
		return type;
	}

	/**
	 * Getter method for the file name.
	 * @return 图片文件名称
	 */
	public String getFileName() {
		return fileName;
	}
}
