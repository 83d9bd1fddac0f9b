/*
 * Supplies one image view per product image entry to a list-style view. A null list counts as zero
 * items. Rows are recycled through a ViewHolder kept in the view's tag, and each bind hands the
 * entry's image URL to the shared application image loader.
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
import com.jallelio.xft.model.ProductModel;

import java.util.ArrayList;

/**
 * Images of a product, shown in ProductDetails' HorizontalListView.
 */
public class HorizontalAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<ProductModel.Other.Product.ImageList> mDatas;

	public HorizontalAdapter(Context context, ArrayList<ProductModel.Other.Product.ImageList> mDatas) {
		mContext = context;
		// The inflater is built once here and reused for every row.
		mInflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
	}

	public int getCount() {
		int count = 0;
		if (mDatas != null) {
			count = mDatas.size();
		}
		return count;
	}

	public ProductModel.Other.Product.ImageList getItem(int position) {
		ProductModel.Other.Product.ImageList info = null;
		if (mDatas != null) {
			info = mDatas.get(position);
		}
		return info;
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order is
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
			// Passing the parent with attachToRoot false keeps the layout's own width and height
			// params while leaving the list to attach the row itself.
			convertView = mInflater.inflate(R.layout.image_item2, parent, false);
			viewHolder.mImg = (ImageView) convertView.findViewById(R.id.headView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ProductModel.Other.Product.ImageList info = getItem(position);
		// Uses the static loader field on BaseApplication rather than ImageLoader.getInstance(),
		// with the same shared display options.
		BaseApplication.imageLoader.displayImage(info.getImage(),  viewHolder.mImg, BaseApplication.options);
		return convertView;
	}

}
