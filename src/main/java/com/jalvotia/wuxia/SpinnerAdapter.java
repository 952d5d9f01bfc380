package com.jalvotia.wuxia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydera.sdk.utils.ViewUtils;

import java.util.List;
import java.util.Map;

/**
 * 账号下拉列表：每项一个账号名和删除按钮
 */
public class SpinnerAdapter extends BaseAdapter {
	private List<Map<String, String>> list;
	private Context context;
	private UserListener listener;

	public SpinnerAdapter(List<Map<String, String>> list, Context context, UserListener listener) {
		this.list = list;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, ViewUtils.getIdByName(context, "layout", "spiner_item_layout"), null);
		((TextView) ViewUtils.find(view, "id", "textview_id")).setText(list.get(position).get("name"));
		ViewUtils.find(view, "id", "imageView1").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.send(position);
			}
		});
		return view;
	}
}
