/*
 * Supplies one image row per image entry of a want order. getView inflates image_item only for a
 * new row and keeps its ImageView in a ViewHolder stored as the row's tag, so recycled rows skip
 * the lookup. Each bind hands the entry's getImage_100_100 address to BaseApplication's shared
 * imageLoader with the shared options. getCount and getItem read the list passed to the
 * constructor, which the adapter keeps as given and never changes.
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
 * Binds the image entries of one want order, shown in WantOrderListAdapter's HorizontalListView.
 */
public class HorizontalListViewAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<UBuyDetailsModel.Other.WantOrderList.WantOrderImageList> mDatas;

	public HorizontalListViewAdapter(Context context,
			ArrayList<UBuyDetailsModel.Other.WantOrderList.WantOrderImageList> mDatas) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
	}

	/**
	 * A null list gives zero rows, so no row is asked for.
	 */
	public int getCount() {
		int count = 0;
		if (mDatas != null) {
			count = mDatas.size();
		}
		return count;
	}

	public UBuyDetailsModel.Other.WantOrderList.WantOrderImageList getItem(int position) {
		UBuyDetailsModel.Other.WantOrderList.WantOrderImageList info = null;
		if (mDatas != null) {
			// Only a null list gives null here; a position outside the list makes ArrayList.get
			// throw.
			info = mDatas.get(position);
		}
		return info;
	}

	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		ImageView mImg;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Passing the parent with false takes its layout parameters without attaching the row,
			// since the list view adds the row itself.
			convertView = mInflater.inflate(R.layout.image_item, parent, false);
			viewHolder.mImg = (ImageView) convertView
					.findViewById(R.id.imageView12);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UBuyDetailsModel.Other.WantOrderList.WantOrderImageList info = getItem(position);
		BaseApplication.imageLoader.displayImage(info.getImage_100_100(),viewHolder.mImg, BaseApplication.options);
		return convertView;
	}

}
