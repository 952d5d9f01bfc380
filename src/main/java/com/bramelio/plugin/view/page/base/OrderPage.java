/*
 * Fills the scroll area with an order summary page. At the top, a container holds a titled
 * four-row list of merchant, order number, order name and amount, then a thin divider, then an
 * empty pay section. A slogan bar is pinned to the bottom of the scroll content when isMain is
 * true. Section heights are fractions of the shared contentHeight. The pay section is left empty
 * for other code to fill through getPayLayout.
 */
package com.bramelio.plugin.view.page.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramelio.plugin.conf.ColorRes;
import com.bramelio.plugin.conf.IdRes;
import com.bramelio.plugin.view.DividerView;
import com.bramelio.plugin.view.TitleView;
import com.bramelio.plugin.view.page.order.OrderInfoAdapter;
import com.bramelio.plugin.view.page.order.list.OrderInfoList;
import com.bramelio.plugin.view.page.order.item.OrderInfoItem;

import java.util.ArrayList;

/**
 * 订单显示页:展示订单详情列表、支付区域以及底部标语。
 */
public class OrderPage extends BasePage {
    private  LinearLayout container = null; 
    private  LinearLayout orderLayout = null;
    private  LinearLayout payLayout = null;
    private  LinearLayout reserveLayout = null;
    /**
     * Set to the slogan bar even when isMain leaves the bar unattached.
     */
    private  LinearLayout sloganLayout = null;


    private String merchantName;  // 商户名称
    private String mhtOrderNo;  // 订单编号
    private String mhtOrderName;  // 订单名称
    /**
     * Must parse as an int; fillContent shows it divided by 100.
     */
    private String mhtOrderAmt;  // 金额

	/**
	 * 构造函数
	 * @param act  
	 * @param merchantName  商户名称
	 * @param mhtOrderNo  订单编号
	 * @param mhtOrderName  订单名称
	 * @param mhtOrderAmt  金额
	 */
	public OrderPage(Activity act, String merchantName, String mhtOrderNo,
			String mhtOrderName, String mhtOrderAmt) {
        super(act);
        this.merchantName = merchantName ;
        this.mhtOrderNo = mhtOrderNo ;
        this.mhtOrderName = mhtOrderName ;
        this.mhtOrderAmt = mhtOrderAmt ;
	}
	
	  /**
	   * Null until fillContent has run through createView; each createView replaces it with a new
	   * empty layout.
	   */
	  public final LinearLayout getPayLayout() {
	        return payLayout;
	}

	/**
	 * 该方法即实现构造函数中的参数的页面效果.
	 */
	@Override
	protected void fillContent(ScrollView scrollView, boolean isMain) {
	        // A RelativeLayout lets the slogan bar pin to the bottom while the container sits at
	        // the top.
	        RelativeLayout content = new RelativeLayout(this.activity);
	        // FrameLayout params are used because ScrollView is a FrameLayout subclass and its
	        // child takes those.
	        FrameLayout.LayoutParams contentlp = new FrameLayout.LayoutParams(
	                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	        // container
	        container = new LinearLayout(this.activity);
	        container.setId(IdRes.containerId);
	        container
	                .setOrientation(LinearLayout.VERTICAL);
	        container.setBackgroundColor(ColorRes.white);
	        RelativeLayout.LayoutParams containerlp = new RelativeLayout.LayoutParams(
	                LayoutParams.MATCH_PARENT,
	                LayoutParams.WRAP_CONTENT);
	        containerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

	        // orderLayout
	        {
	            orderLayout = new LinearLayout(this.activity);
	            orderLayout.setBackgroundColor(ColorRes.white);
	            orderLayout.setOrientation(LinearLayout.VERTICAL);
	            // Order, pay and slogan heights take 0.4, 0.47 and 0.13 of contentHeight,
	            // truncated: for 1168 px that is 467, 548 and 151, and the 4 dp divider comes on
	            // top of these.
	            LinearLayout.LayoutParams layoutlp = new LinearLayout.LayoutParams(
	                    LayoutParams.MATCH_PARENT,
	                    (int) (contentHeight * 0.4));

	            TitleView vi = new TitleView(this.activity, "订单详情");
	            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	            lp.topMargin = screenHelper.scale(8);


	            ListView listView = new ListView(this.activity);
	            listView.setDivider(null);

	            // 金额以分为单位,显示为元
	            ArrayList items = new ArrayList();
	            // For example, "1234" gives 12.34 and "100" gives 1.0; a null or non-integer
	            // string throws NumberFormatException.
	            String amount = String.valueOf(Integer.valueOf(mhtOrderAmt).intValue() / 100.0);
	            items.add(new OrderInfoItem("商户名称", merchantName));
	            items.add(new OrderInfoItem("订单编号", mhtOrderNo));
	            items.add(new OrderInfoItem("订单名称", mhtOrderName));
	            items.add(new OrderInfoItem("付款金额", amount));

	            listView.setAdapter(new OrderInfoAdapter(new OrderInfoList(
	                    activity, items)));

	            
	            // Leaves room for four 35 dp rows, one for each item above.
	            LinearLayout.LayoutParams listlp = new LinearLayout.LayoutParams(
	                    LayoutParams.MATCH_PARENT, screenHelper.scale(35) * 4);
	            listlp.setMargins(screenHelper.scale(24),
	                    screenHelper.scale(5), screenHelper.scale(24),
	                    screenHelper.scale(20));

	            orderLayout.addView(vi, lp);
	            orderLayout.addView(listView, listlp);
	            container.addView(orderLayout, layoutlp);

	        }
	        
	        View divider = new DividerView(activity);
	        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
	                LayoutParams.MATCH_PARENT, screenHelper.scale(4));
	        container.addView(divider, dividerLayoutParams);

	        {
	            // Created empty; its 47% height is reserved whatever is added later.
	            payLayout = new LinearLayout(this.activity);
	   
	            payLayout.setBackgroundColor(ColorRes.white);
	            payLayout.setOrientation(LinearLayout.VERTICAL);
	            LinearLayout.LayoutParams layoutlp = new LinearLayout.LayoutParams(
	                    LayoutParams.MATCH_PARENT,
	                    (int) (contentHeight * 0.47));
	            container.addView(payLayout, layoutlp);
	        }

	        // slogan
	        {
	            LinearLayout sloganBar = new LinearLayout(this.activity);
	            sloganBar
	                    .setOrientation(LinearLayout.HORIZONTAL);
	            sloganBar.setBackgroundColor(ColorRes.white);
	            sloganBar.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	            TextView textView1 = new TextView(this.activity);
	            textView1.setText("勇敢 · 简单 · 温暖");
	            textView1.setTextColor(ColorRes.black);
	            // Given in sp, so it follows the user's font size setting.
	            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
	            textView1.setGravity(Gravity.CENTER);
	            LinearLayout.LayoutParams sloganlp = new LinearLayout.LayoutParams(
	                    LayoutParams.WRAP_CONTENT,
	                    LayoutParams.MATCH_PARENT);
	            sloganBar.addView(textView1, sloganlp);
	            sloganLayout = sloganBar;
	            RelativeLayout.LayoutParams sloganbarlp = new RelativeLayout.LayoutParams(
	                    LayoutParams.MATCH_PARENT,
	                    (int) (contentHeight * 0.13));
	            // Pinned to the bottom of content, which fillViewport stretches to at least the
	            // visible scroll area.
	            sloganbarlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

	            // The container is added before the slogan bar, so where they overlap the bar is
	            // drawn on top.
	            content.addView(container, containerlp);

	            // Without isMain the page has no slogan; createView always passes true.
	            if (isMain) {
	                content.addView(sloganLayout, sloganbarlp);
	            }

	        }

	        // A ScrollView takes a single child, so every section goes in through this one content
	        // view.
	        scrollView.addView(content, contentlp);
	}

}
