/*
 * Chooses which header BasePage.createView builds or reuses from its cache.
 */
package com.bramelio.plugin.view.page.base;

/**
 * 页面头部类型:默认头部和带返回按钮的头部
 */
public enum HeaderType {
	HEADER_DEFAULT,
	HEADER_BACK;
}
