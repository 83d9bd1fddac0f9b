/*
 * Shows store categories as text buttons and marks every position found in the caller's list of
 * selected positions. The caller owns that list and changes it. This adapter only reads it on each
 * bind, so changes show only after the list is redrawn.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.model.TypeModel;

import java.util.ArrayList;

/**
 * 搜索店铺的类别，选中的位置在lists里
 */
public class SearchStoreTypeAdapter extends BaseAdapter {

	ArrayList<Integer> lists;
	ArrayList<TypeModel.Other> list;
	Context mContext;

	public SearchStoreTypeAdapter(ArrayList<Integer> lists, ArrayList<TypeModel.Other> list, Context context) {
		this.lists = lists;
		this.list = list;
		this.mContext = context;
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
		TextView textView;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_store_type_item, parent, false);
		}
		textView = (TextView) convertView;
		textView.setText(getItem(position).getName());
		// The int position autoboxes to Integer, so contains matches the stored position values;
		// for example, lists holding 2 and 5 highlights the third and sixth rows. Each lookup
		// scans the whole list.
		if (lists.contains(position)) {
			textView.setBackgroundResource(R.drawable.search_btn_bg_click);
		} else {
			textView.setBackgroundResource(R.drawable.search_btn_bg);
		}
		return convertView;
	}

}
