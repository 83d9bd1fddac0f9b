/*
 * Lists top-up records as rows showing duration, price, creation time and due time. The list is
 * held by reference, and null is treated as empty. getView inflates a row and caches its four text
 * views in a ViewHolder tag only when no recycled view is given. It then writes the entry's
 * values, with unit suffixes on duration and price.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.model.TopUpDetailsModel;

import java.util.ArrayList;

public class TopUpDetailsAdapter extends BaseAdapter {

	Context mContext;
	
	public TopUpDetailsAdapter(Context context, ArrayList<TopUpDetailsModel.Other> list) {
		this.list = list;
		this.mContext = context;
	}

	ArrayList<TopUpDetailsModel.Other> list;
	@Override
	public int getCount() {
		int count =0;
		if(list!=null){
			count=list.size();
		}
		return count;
	}

	@Override
	public TopUpDetailsModel.Other getItem(int position) {
		TopUpDetailsModel.Other info = null;
		if(list!=null){
			info = list.get(position);
		}
		return info;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids hold only while the order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// A null parent is passed, so the root layout params from the XML are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.top_up_details_item, null);
			viewHolder.timeLength = (TextView) convertView.findViewById(R.id.time_length);
			viewHolder.sprice = (TextView) convertView.findViewById(R.id.sprice);
			viewHolder.createTime = (TextView) convertView.findViewById(R.id.create_time);
			viewHolder.dueTime = (TextView) convertView.findViewById(R.id.due_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TopUpDetailsModel.Other info =getItem(position);
		// Duration is shown in months: a duration of 3 becomes "3个月".
		viewHolder.timeLength.setText(info.getDuration()+"个月");
		// Price gets a yuan suffix: a price of 30 becomes "30元".
		viewHolder.sprice.setText(info.getPrice()+"元");
		// Both times are shown as the preformatted strings the model carries, with no parsing
		// here.
		viewHolder.createTime.setText(info.getCreateTimeStr());
		viewHolder.dueTime.setText(info.getDueTimeStr());
		return convertView;
	}

	private class ViewHolder {
		TextView timeLength;
		TextView sprice;
		TextView createTime;
		TextView dueTime;
	}

}
