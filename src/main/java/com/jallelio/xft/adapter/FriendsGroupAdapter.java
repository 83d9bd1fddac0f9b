/*
 * Lists friend groups for selection, one text row per group showing its name followed by its
 * member count in parentheses. Position doubles as id and ids are declared stable, so checked ids
 * from a choice-mode list index straight into the group list.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.model.RelationsGroupMod;

import java.util.ArrayList;

/**
 * 选择好友分组：分组名(人数)。
 * 调用者用getCheckedItemIds()取选中的分组，所以id等于位置，并且hasStableIds为true
 */
public class FriendsGroupAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<RelationsGroupMod.Other> list;

	public FriendsGroupAdapter(Context context, ArrayList<RelationsGroupMod.Other> list) {
		this.mContext = context;
		this.list = list;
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
	public RelationsGroupMod.Other getItem(int position) {
		RelationsGroupMod.Other info = null;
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
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.friends_group_check_item, parent, false);
			viewHolder.name = (TextView) convertView.findViewById(R.id.group_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RelationsGroupMod.Other info = getItem(position);
		// Builds the label by string concatenation; for example, a group named Family with number
		// 5 shows as Family(5).
		viewHolder.name.setText(info.getName() + "(" + info.getNumber() + ")");
		return convertView;
	}

	private class ViewHolder {
		TextView name;
	}

}
