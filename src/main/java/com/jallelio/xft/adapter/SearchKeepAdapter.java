/*
 * Shows saved search strings as single-text rows. search_keep_item is inflated only when no
 * recycled row exists, and its TextView is kept in a ViewHolder tag.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelio.xft.R;

import java.util.ArrayList;

/**
 * 搜索历史
 */
public class SearchKeepAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<String> list;

	public SearchKeepAdapter(Context context, ArrayList<String> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (list != null) {
			// A null list yields zero rows, so the list asks getView for no positions.
			count = list.size();
		}
		return count;
	}

	@Override
	public String getItem(int position) {
		String info = null;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_keep_item, parent, false);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.search_keep_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The string itself is the item, so it is set directly with no model getter.
		viewHolder.textView.setText(getItem(position));
		return convertView;
	}

	private class ViewHolder {
		TextView textView;
	}

}
