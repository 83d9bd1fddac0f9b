/*
 * Supplies grid cells that each show a category's name and the image from its getImage_250_250
 * URL. Rows are recycled through a ViewHolder stored as the view's tag, so findViewById runs only
 * when a new cell is inflated. The image is loaded through the application-wide imageLoader with
 * shared display options.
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
import com.jallelio.xft.model.TypeModel;

import java.util.ArrayList;

/**
 * 类别图片和名称
 */
public class CateGoryGridAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<TypeModel.Other> list;

	public CateGoryGridAdapter(Context context, ArrayList<TypeModel.Other> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list is treated as empty, giving a count of zero.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cate_gory_grid_item, parent, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.cate_gory_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.cate_gory_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TypeModel.Other info = getItem(position);
		viewHolder.name.setText(info.getName());
		// The image is requested on every bind, recycled cells included, so a reused cell is
		// pointed at the current item's image instead of keeping the one it showed before.
		BaseApplication.imageLoader.displayImage(info.getImage_250_250(), viewHolder.imageView, BaseApplication.options);
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView name;
	}

}
