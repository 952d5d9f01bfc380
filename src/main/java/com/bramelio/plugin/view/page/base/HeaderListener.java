/*
 * Supplies the header back button's click listener, keeping the page for subclasses in this
 * package.
 */
package com.bramelio.plugin.view.page.base;

import android.view.View;

/**
 * 提供头部返回按钮点击监听器的基类.
 */
public abstract class HeaderListener {

	final BasePage page;

	public HeaderListener(BasePage page) {
		this.page = page;
	}

	public abstract View.OnClickListener getClickListener();

}
