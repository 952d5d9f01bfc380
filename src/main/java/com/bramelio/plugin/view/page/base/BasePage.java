/*
 * Builds each page's screen as a vertical root with a fixed-height header strip above a scroll
 * area, then hands the scroll area to the subclass through fillContent. The header and content
 * heights are computed once per process from the screen height. Header views are shared across all
 * pages through a static map keyed by HeaderType, and reused only while not attached elsewhere.
 * setHeaderListener must be called before any createView that builds a new header.
 */
package com.bramelio.plugin.view.page.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

import com.bramelio.plugin.conf.ColorRes;
import com.bramelio.plugin.conf.IdRes;
import com.bramelio.plugin.manager.resource.DrawableCache;
import com.bramelio.plugin.manager.resource.ImageAsset;
import com.bramelio.plugin.manager.resource.ScreenHelper;

/**
 *  页面基类,构建头部与可滚动的内容区域
 */
public abstract class BasePage {

    
    /**
     * Screen height minus the header: density 2 and a 1280 px screen give a 112 px header and 1168
     * px here.
     */
    protected static int contentHeight;
    private static int headerHeight;
    /**
     * Holds one header view per HeaderType for every page, and is cleared only by
     * releaseViewResource.
     */
    private static HashMap viewCache;

    static {
    	// Runs once when the class is first loaded, so these sizes are fixed for the process;
    	// ScreenHelper needs AppContext.context by then.
    	headerHeight = ScreenHelper.getInstance().scale(56);
        contentHeight = ScreenHelper.getInstance().getHeight() - headerHeight;
        viewCache = new HashMap();
    }
    
    public Activity activity = null; // 当前承载的窗口
    protected LinearLayout rootLayout = null; // 内容的根Layout
    protected LinearLayout headerLayout = null; // header的LinearLayout
    protected ScrollView scrollView = null;// 内容的ScrollView
    protected LinearLayout contentLayout;
    // BasePage持有ScreenHelper
    protected ScreenHelper screenHelper = null;
    // BasePage持有DrawableCache
    protected DrawableCache drawableCache = null;
    // 头部监听器
    private HeaderListener headerListener = null;

        
    /**
     * 初始化组件
     * 
     * @param act
     */
    public BasePage(Activity act) {
        this.activity = act;
        screenHelper = ScreenHelper.getInstance();
        drawableCache = DrawableCache.getInstance();

    }
    

    /**
     * Returns a new root layout on each call and replaces the rootLayout, headerLayout and
     * scrollView fields; fillContent is always called with isMain true.
     */
    public final LinearLayout createView(HeaderType headerType) {
        this.activity.setTheme(android.R.style.Theme_NoTitleBar);
        // mainLayout
         rootLayout = new LinearLayout(this.activity);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // headerLayout
        this.headerLayout = new LinearLayout(this.activity);
        this.headerLayout.setId(IdRes.headerLayoutId);
        // The header strip is exactly headerHeight pixels tall, so the header and the scroll area
        // together take the full screen height.
        RelativeLayout.LayoutParams headerParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, headerHeight);

        // scrollView
        this.scrollView = new ScrollView(this.activity);
        this.scrollView.setId(IdRes.scrollViewId);
        this.scrollView.setBackgroundColor(ColorRes.white);
        // Stretches the scroll content to at least the viewport height, so short pages still fill
        // it.
        this.scrollView.setFillViewport(true);
        this.scrollView.setVerticalScrollBarEnabled(false);
        RelativeLayout.LayoutParams scrollLayoutParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, contentHeight);
        scrollLayoutParam.addRule(RelativeLayout.BELOW,
                headerLayout.getId());
        this.scrollView.setLayoutParams(scrollLayoutParam);

        this.rootLayout.addView(headerLayout, headerParam);
        this.rootLayout.addView(this.scrollView);

        // 给headerLayout动态添加header内容(先从缓存中读取，如果缓存没有或已在别的页面上再创建)
        if (viewCache.containsKey(headerType) && ((View) viewCache.get(headerType)).getParent() == null) {
                // A cached header is reused only if it has no parent, because a View can have only
                // one; otherwise a new header is built and replaces the cache entry. A reused
                // header keeps the activity context and click listener of the page that first
                // built it.
                headerLayout.addView((View) viewCache.get(headerType));
        } else {
            // 创建header界面,并存入缓存
            if (headerType == HeaderType.HEADER_DEFAULT) { 
                RelativeLayout customHeader = new RelativeLayout(
                        this.activity);
                customHeader.setBackgroundColor(ColorRes.headerColor);
                customHeader.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));

                ImageView backView = new ImageView(this.activity);
                backView.setBackgroundColor(Color.WHITE);
                // DrawableCache keys by asset only, so these 25x20 dp apply only if BACK has not
                // already been loaded, for example by the back header.
                Drawable backBitmap = drawableCache.getDrawable(
                        ImageAsset.BACK, 25, 20);
                backView.setImageDrawable(backBitmap);
                // Right padding of 24 + 12 dp pushes the centered icon toward the left of the 60
                // dp button.
                backView.setPadding(0, 0, screenHelper.scale(24)
                        + screenHelper.scale(12), 0);

                backView.setScaleType(ScaleType.CENTER);
                // headerListener must be set by now, and its listener stays fixed into this cached
                // header.
                backView.setOnClickListener(headerListener.getClickListener());
                RelativeLayout.LayoutParams backlp = new RelativeLayout.LayoutParams(
                        screenHelper.scale(60),
                        LayoutParams.MATCH_PARENT);
                backlp.leftMargin = screenHelper.scale(24);

                backlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backlp.addRule(RelativeLayout.CENTER_VERTICAL);

                ImageView headerlogoView = new ImageView(this.activity);
                // The back header asks 150x20 dp for the same logo, and whichever header is built
                // first fixes the cached size.
                Drawable headerlogoBitmap = drawableCache.getDrawable(
                				ImageAsset.BRAMELIO_LOGO, 45, 45);
                headerlogoView.setImageDrawable(headerlogoBitmap);
                headerlogoView.setScaleType(ScaleType.CENTER);
                RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                logoLayoutParams.rightMargin = screenHelper.scale(24);
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                customHeader.addView(backView, backlp);
                customHeader.addView(headerlogoView, logoLayoutParams);

                // Stored before being attached; the parent check above skips the entry on the next
                // call while it stays attached.
                viewCache.put(HeaderType.HEADER_DEFAULT, customHeader);
                headerLayout.addView(customHeader);
            } else if (headerType == HeaderType.HEADER_BACK) {
                RelativeLayout customHeader = new RelativeLayout(
                        this.activity);
                customHeader.setBackgroundColor(ColorRes.headerColor);
                customHeader.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));

                ImageView backView = new ImageView(this.activity);
                backView.setBackgroundColor(ColorRes.headerColor);
                Drawable backBitmap = drawableCache.getDrawable(
                        ImageAsset.BACK, 30, 20);
                backView.setImageDrawable(backBitmap);
                // The label below copies this 10 dp right padding so its text centers on the same
                // spot as the icon.
                backView.setPadding(0, 0, screenHelper.scale(10), 0);
                backView.setScaleType(ScaleType.CENTER);
                RelativeLayout.LayoutParams backlp = new RelativeLayout.LayoutParams(
                        screenHelper.scale(60),
                        LayoutParams.MATCH_PARENT);
                backlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backlp.addRule(RelativeLayout.CENTER_VERTICAL);

                ImageView headerlogoView = new ImageView(this.activity);
                Drawable headerlogoBitmap = drawableCache.getDrawable(
                        ImageAsset.BRAMELIO_LOGO, 150, 20);
                headerlogoView.setImageDrawable(headerlogoBitmap);
                headerlogoView.setScaleType(ScaleType.CENTER);
                RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                logoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                logoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

                customHeader.addView(backView, backlp);
                customHeader.addView(headerlogoView, logoLayoutParams);

                // 返回图片上的文字，点击落到下面的backView
                TextView backText = new TextView(this.activity);
                backText.setText("返回");
                backText.setTextColor(ColorRes.black);
                backText.setTextSize(12);
                backText.setGravity(Gravity.CENTER);
                backText.setPadding(0, 0, backView.getPaddingRight(), 0);
                // Same width and height as the button and, because it is added later, drawn on top
                // of it at the left edge.
                customHeader.addView(backText, new RelativeLayout.LayoutParams(
                        backlp.width, backlp.height));

                backView.setOnClickListener(headerListener.getClickListener());

                viewCache.put(HeaderType.HEADER_BACK, customHeader);
                headerLayout.addView(customHeader);
            }
        }
        // Runs last, after the header is attached, so a subclass can rely on rootLayout,
        // headerLayout and scrollView being set.
        this.fillContent(this.scrollView, true);
        return this.rootLayout;
    }


	/**
	 * 填充子页面.此函数中定义各个子页面的控件外观以及主要功能的响应函数
	 * @param scrollView
	 * @param isMain 
	 */
	protected abstract void fillContent(ScrollView scrollView, boolean isMain);

    /**
     * setter method for header listener.
     * @param headerListener 头部监听器
     */
     public final void setHeaderListener(HeaderListener headerListener) {
        // Used only when createView builds a new header, not when a cached one is reused.
        this.headerListener = headerListener;
    }

    /**
     * 释放缓存的头部视图和图片资源
     */
     public final void releaseViewResource() {
        // Clears the static header map for every page and drops every cached drawable, so the next
        // createView on any page rebuilds its header and images.
        viewCache.clear();
        drawableCache.clear();
    }
}
