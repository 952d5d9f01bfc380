package com.bramelio.plugin.view.page.order.list;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramelio.plugin.conf.ColorRes;
import com.bramelio.plugin.view.page.order.item.OrderInfoItem;

import java.util.List;

/**
 * 订单详情的各行，在所在窗口中生成每行的视图
 */
public class OrderInfoList
{
    private final Activity activity;
    private final List items;

    public OrderInfoList(Activity activity, List items)
    {
        this.activity = activity;
        this.items = items;
    }

    public int size()
    {
        return items.size();
    }

    public OrderInfoItem get(int position)
    {
        return (OrderInfoItem) items.get(position);
    }

    /** 一行：左边名称，右边值 */
    public LinearLayout createRow(int position)
    {
        LinearLayout row = new LinearLayout(activity);
        for (String text : new String[] { get(position).getLabel(), get(position).getValue() })
        {
            TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setTextColor(ColorRes.black);
            row.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
