/*
 * Turns recommended-product entries into image rows. It offers the same getCount, getItem,
 * getItemId and getView methods as an adapter, but the class extends nothing and implements no
 * adapter interface, so these are plain public methods. Null data counts as empty. Rows are
 * recycled through a tagged ViewHolder, and each row shows the entry's 100x100 image.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.constans.UBuyDetailsModel;

import java.util.ArrayList;

public class HorizontalAdapterUBuy {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<UBuyDetailsModel.Other.RecProductList> mDatas;

	public HorizontalAdapterUBuy(Context context,
			ArrayList<UBuyDetailsModel.Other.RecProductList> mDatas) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// Held by reference; the list is not copied.
		this.mDatas = mDatas;
	}

	public int getCount() {
		int count = 0;
		if (mDatas != null) {
			count = mDatas.size();
		}
		return count;
	}

	public UBuyDetailsModel.Other.RecProductList getItem(int position) {
		UBuyDetailsModel.Other.RecProductList info = null;
		if (mDatas != null) {
			info = mDatas.get(position);
		}
		return info;
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are only stable while the list order is
		// unchanged.
		return position;
	}

	private class ViewHolder {
		ImageView mImg;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated against the parent without attaching it, so the layout's root params are
			// kept.
			convertView = mInflater.inflate(R.layout.image_item, parent, false);
			viewHolder.mImg = (ImageView) convertView
					.findViewById(R.id.imageView12);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UBuyDetailsModel.Other.RecProductList info = getItem(position);
		// The image view cached in the holder receives the entry's 100x100 picture through the
		// shared loader and options.
		BaseApplication.imageLoader.displayImage(info.getImage_100_100(),viewHolder.mImg, BaseApplication.options);
		return convertView;
	}

}
