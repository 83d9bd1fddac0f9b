/*
 * Lists friends for selection, each row showing the friend's mark name and a photo loaded through
 * the shared imageLoader. Ids are simply positions, and hasStableIds reports true, so a list view
 * in a choice mode can track checked rows by those ids. ViewHolder tags let recycled rows skip
 * findViewById.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.model.FriendsListModel;

import java.util.ArrayList;

/**
 * 选择好友：备注名和头像。
 * 调用者用getCheckedItemIds()取选中的好友，所以id等于位置，并且hasStableIds为true
 */
public class FriendsAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<FriendsListModel.Other> list;

	public FriendsAdapter(Context context, ArrayList<FriendsListModel.Other> list) {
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
	public FriendsListModel.Other getItem(int position) {
		FriendsListModel.Other info = null;
		if (list != null) {
			info = list.get(position);
		}
		return info;
	}

	@Override
	public long getItemId(int position) {
		// Because the id equals the position, an id read back from the list maps straight to
		// list.get(id); for example, id 3 is the fourth friend, as long as the list is not
		// reordered between selection and lookup.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.friends_check_item, parent, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.friend_head);
			viewHolder.name = (TextView) convertView.findViewById(R.id.friend_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FriendsListModel.Other info = getItem(position);
		viewHolder.name.setText(info.getMarkName());
		// The image URL is taken from the friend's nested photo entry rather than from the friend
		// entry itself.
		BaseApplication.imageLoader.displayImage(info.getFriendPhoto().getImage_250_250(), viewHolder.imageView, BaseApplication.options);
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView name;
	}

}
