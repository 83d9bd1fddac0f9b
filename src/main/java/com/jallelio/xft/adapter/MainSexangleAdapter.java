/*
 * Adapts property values into rows whose inflated view is itself a TextView showing each value's
 * name. Without a ViewHolder, recycled views are reused directly and only their text is reset.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.model.ScreenTypePropertyModel;

import java.util.List;

/**
 * 属性值，放在CustomListView里。
 * 每一项的tag由调用者用来记录是否选中，这里不设tag
 */
public class MainSexangleAdapter extends BaseAdapter {

	List<ScreenTypePropertyModel.Other.Property.PropertyValue> list;
	Context mContext;

	public MainSexangleAdapter(List<ScreenTypePropertyModel.Other.Property.PropertyValue> list, Context context) {
		this.list = list;
		this.mContext = context;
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
	public ScreenTypePropertyModel.Other.Property.PropertyValue getItem(int position) {
		ScreenTypePropertyModel.Other.Property.PropertyValue info = null;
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
		// The root of sexangle_item is cast straight to TextView, so the layout must have a
		// TextView as its root. A recycled view only gets new text, so any other state on it
		// carries over to the new position.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sexangle_item, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}

}
