/*
 * Supplies thumbnails for the images attached to an accepted want order, one ImageView per item in
 * a horizontal list. Each cell inflates image_item once and keeps its ImageView in a ViewHolder
 * tag. Binding then loads the item's getImage_100_100 URL through the shared imageLoader.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.constans.UBuyDetailsModel;

import java.util.ArrayList;

/**
 * 已接单的图片，放在横向的HorizontalListView里
 */
public class HorizontalAdapterUBuy2 extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<UBuyDetailsModel.Other.WantOrder.WantOrderImageList> mDatas;

	public HorizontalAdapterUBuy2(Context context, ArrayList<UBuyDetailsModel.Other.WantOrder.WantOrderImageList> mDatas) {
		mContext = context;
		// The inflater is created once here and reused by every getView call, instead of being
		// looked up for each cell.
		mInflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list yields zero cells.
		if (mDatas != null) {
			count = mDatas.size();
		}
		return count;
	}

	@Override
	public UBuyDetailsModel.Other.WantOrder.WantOrderImageList getItem(int position) {
		UBuyDetailsModel.Other.WantOrder.WantOrderImageList info = null;
		if (mDatas != null) {
			info = mDatas.get(position);
		}
		return info;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		ImageView mImg;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Passing parent with false applies the parent's layout params without attaching the
			// view, which the list does itself.
			convertView = mInflater.inflate(R.layout.image_item, parent, false);
			viewHolder.mImg = (ImageView) convertView.findViewById(R.id.imageView12);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UBuyDetailsModel.Other.WantOrder.WantOrderImageList info = getItem(position);
		BaseApplication.imageLoader.displayImage(info.getImage_100_100(), viewHolder.mImg, BaseApplication.options);
		return convertView;
	}

}
