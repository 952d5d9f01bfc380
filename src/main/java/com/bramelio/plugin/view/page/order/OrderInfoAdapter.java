package com.bramelio.plugin.view.page.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bramelio.plugin.view.page.order.list.OrderInfoList;

public class OrderInfoAdapter extends BaseAdapter
{
    private final OrderInfoList list;

    public OrderInfoAdapter(OrderInfoList list)
    {
        this.list = list;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return list.createRow(position);
    }
}
