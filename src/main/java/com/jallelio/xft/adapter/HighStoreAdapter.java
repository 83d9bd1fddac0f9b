/*
 * Binds a list of advertisement entries to list rows that each show one banner image. getCount and
 * getItem treat a null list as empty. getView inflates a row only when no recycled view is
 * offered, and caches its views in a ViewHolder stored as the view's tag. Each new row's image
 * height is set from the screen width so that banners keep a fixed aspect. The picture is loaded
 * asynchronously through the shared image loader with the application-wide display options.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.model.AdverModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HighStoreAdapter extends BaseAdapter {

	Context mContext;

	public HighStoreAdapter(Context context,
			ArrayList<AdverModel.Other> mData) {
		this.mContext = context;
		// The list is kept by reference, not copied, so later changes to it show once the list
		// view refreshes.
		this.list = mData;
	}

	ArrayList<AdverModel.Other> list;

	@Override
	public int getCount() {
		int count = 0;
		if(list!=null){
			count = list.size();
		}
		return count;
	}

	@Override
	public AdverModel.Other getItem(int position) {
		AdverModel.Other info =null;
		if(list!=null){
			info =list.get(position);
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
			// A null parent means the root layout params of high_store_item are not applied, but
			// the image's own LinearLayout params, read below, are kept.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.high_store_item, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.back1);
			viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.high_ll);
			LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
			WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
			int  width= wm.getDefaultDisplay().getWidth();
			// Height is the screen width divided by 2.3, truncated: a 1080-pixel-wide screen gives
			// about 469.57, so 469 pixels. The params object is changed in place, and only for
			// newly inflated rows; recycled rows keep the height set when they were created.
			linearParams.height=(int)(width/2.3);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getItem returns null only for a null list, which getCount reports as zero rows, so an
		// entry exists whenever rows are drawn.
		AdverModel.Other info = getItem(position);
		// Requests the entry's 700x700 image URL into the cached image view.
		ImageLoader.getInstance().displayImage(info.getImage_700_700(),	viewHolder.imageView,BaseApplication.options);
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		LinearLayout ll;
	}

}
