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
import com.jallelio.xft.model.HomeAdvertModel;

import java.util.ArrayList;

/**
 * 首页童鞋专区的横向广告
 */
public class SpotHomeChildShoseAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<HomeAdvertModel.Other.ChildrenShose> list;

	public SpotHomeChildShoseAdapter(Context context, ArrayList<HomeAdvertModel.Other.ChildrenShose> list) {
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
	public HomeAdvertModel.Other.ChildrenShose getItem(int position) {
		HomeAdvertModel.Other.ChildrenShose info = null;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_zone_item, parent, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.zone_image);
			viewHolder.word = (TextView) convertView.findViewById(R.id.zone_word);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HomeAdvertModel.Other.ChildrenShose info = getItem(position);
		viewHolder.word.setText(info.getWord());
		BaseApplication.imageLoader.displayImage(info.getImage_250_250(), viewHolder.imageView, BaseApplication.options);
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView word;
	}

}
