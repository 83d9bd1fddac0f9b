/*
 * Binds shop entries to rows that show the shop's avatar, name and main business, and makes each
 * row open the shop's details screen. getView reuses recycled rows through a tagged ViewHolder.
 * For a non-null entry it then fills the texts, starts the avatar load and installs a click
 * listener that starts StoreDetails with the shop and user identifiers as extras. The horizontal
 * image strip in each row is hidden on every bind.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.model.HighqualitModel;
import com.jallelio.xft.ui.activities.StoreDetails;

import java.util.ArrayList;

public class StoreListAdapter extends BaseAdapter {

	ArrayList<HighqualitModel.ProBriefList> proBriefLists;

	Context mContext;


	public StoreListAdapter(Context context,
			ArrayList<HighqualitModel.Other> mData) {
		this.mContext = context;
		// The passed list is kept by reference, not copied.
		this.list = mData;
		proBriefLists = new ArrayList<HighqualitModel.ProBriefList>();
	}

	ArrayList<HighqualitModel.Other> list;

	@Override
	public int getCount() {
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		return count;
	}

	@Override
	public HighqualitModel.Other getItem(int position) {
		HighqualitModel.Other info = null;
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
			// Inflating with a null parent drops the root layout params of store_list_item, and
			// the list view assigns default ones.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.store_list_item, null);
			viewHolder.mLayout = (RelativeLayout) convertView.findViewById(R.id.into_store);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.store_icon);
			viewHolder.main = (TextView) convertView.findViewById(R.id.store_main);
			viewHolder.name = (TextView) convertView.findViewById(R.id.store_name);
			viewHolder.photo = (LinearLayout) convertView.findViewById(R.id.photo_layout);
			viewHolder.myHorizontalScrollView = (HorizontalListView) convertView
					.findViewById(R.id.id_horizontalScrollView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Declared final so that the anonymous click listener below can capture this row's entry.
		final HighqualitModel.Other model = getItem(position);



		// A null entry only arises when list is null, which getCount already reports as empty. If
		// it did arise, a recycled row would keep its previous texts and listener.
		if (model != null) {
			// A fresh listener replaces the one from the row's previous use, so a click opens the
			// shop now bound, not the one the recycled view last showed.
			viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(mContext, StoreDetails.class);
					// The details screen receives the shop GUID under "pId" and the user GUID
					// under "uId". Renaming either key needs the same change where StoreDetails
					// reads it.
					it.putExtra("pId", model.getShopGUID());
					it.putExtra("uId", model.getUserGUID());
					mContext.startActivity(it);
				}
			});
			viewHolder.name.setText(model.getShopName());
			// The text is the fixed label 主营: (main business) followed directly by the shop's
			// business string.
			viewHolder.main.setText("主营:" + model.getShopBusinessStr());
			BaseApplication.imageLoader.displayImage(model.getHead(),viewHolder.iv, BaseApplication.options);
			// Hidden on every bind regardless of the entry, so this adapter never fills the strip.
			viewHolder.myHorizontalScrollView.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView main;
		TextView name;
		ImageView iv;
		HorizontalListView myHorizontalScrollView;
		LinearLayout photo;
		RelativeLayout mLayout;
	}

}
