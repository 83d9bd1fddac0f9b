/*
 * Supplies grid cells for goods, each showing a name and an image loaded from the item's
 * getImage_250_250 URL. Cells are inflated from photo_item only when no recycled view is
 * available. Their two child views are cached in a ViewHolder tag, so rebinding avoids repeated
 * findViewById calls.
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
import com.jallelio.xft.model.GoodsModel;

import java.util.ArrayList;

/**
 * 商品网格：商品图片和名称
 */
public class PhotoAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<GoodsModel.Other> list;

	public PhotoAdapter(Context context, ArrayList<GoodsModel.Other> list) {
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
	public GoodsModel.Other getItem(int position) {
		GoodsModel.Other info = null;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.photo_item, parent, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.photo_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.photo_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GoodsModel.Other info = getItem(position);
		viewHolder.name.setText(info.getName());
		// Loading runs asynchronously through the shared imageLoader, with display options common
		// to the app.
		BaseApplication.imageLoader.displayImage(info.getImage_250_250(), viewHolder.imageView, BaseApplication.options);
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView name;
	}

}
