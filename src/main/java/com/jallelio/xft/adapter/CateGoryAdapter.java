/*
 * Adapts a list of category entries for a list view, drawing each row as a name on a background
 * and highlighting at most one row. The selected index lives in the adapter, so a caller changes
 * it through changeSelected, which triggers a redraw. getView then compares each row's position
 * against that index to pick the colours.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.model.TypeModel;

import java.util.ArrayList;

/**
 * 类别列表，选中的一行高亮
 */
public class CateGoryAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<TypeModel.Other> list;
	/**
	 * 选中的行，-1为没有选中
	 */
	int selectedPosition = -1;

	public CateGoryAdapter(Context context, ArrayList<TypeModel.Other> list) {
		this.mContext = context;
		this.list = list;
	}

	/**
	 * 改变选中的行并刷新
	 */
	public void changeSelected(int position) {
		// Skipping an unchanged position avoids redrawing every visible row for nothing.
		if (position != selectedPosition) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		return count;
	}

	@Override
	public TypeModel.Other getItem(int position) {
		TypeModel.Other info = null;
		if (list != null) {
			info = list.get(position);
		}
		return info;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cate_gory_item, parent, false);
			viewHolder.name = (TextView) convertView.findViewById(R.id.cate_gory_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TypeModel.Other info = getItem(position);
		viewHolder.name.setText(info.getName());
		// Both branches set colours because recycled rows keep the previous row's colours; for
		// example, a highlighted view reused for another position must be reset to transparent and
		// dark text.
		if (position == selectedPosition) {
			convertView.setBackgroundColor(Color.parseColor("#e6f6fd"));
			viewHolder.name.setTextColor(Color.parseColor("#00a1e9"));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
			viewHolder.name.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView name;
	}

}
