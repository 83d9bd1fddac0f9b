/*
 * Supplies product-detail rows that pair a property name with its values. Each row inflates
 * product_base_property_item once and caches both TextViews in a ViewHolder tag. On bind it writes
 * the name and the joined values.
 */
package com.jallelio.xft.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.model.ProductModel;

import java.util.ArrayList;

/**
 * 商品详情的基本属性：属性名和属性值
 */
public class ProductBasePropertyAdapter extends BaseAdapter {

	ArrayList<ProductModel.Other.ProductBaseProperty> list;
	Context mContext;

	/**
	 * The argument order is list before context, unlike most adapters here.
	 */
	public ProductBasePropertyAdapter(ArrayList<ProductModel.Other.ProductBaseProperty> list, Context context) {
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
	public ProductModel.Other.ProductBaseProperty getItem(int position) {
		ProductModel.Other.ProductBaseProperty info = null;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.product_base_property_item, parent, false);
			viewHolder.name = (TextView) convertView.findViewById(R.id.property_name);
			viewHolder.value = (TextView) convertView.findViewById(R.id.property_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ProductModel.Other.ProductBaseProperty info = getItem(position);
		// The name is written first. The values below are joined by TextUtils.join with a
		// full-width comma between items: Red and Blue become Red，Blue, a single value shows with
		// no separator, and an empty sequence gives an empty string.
		viewHolder.name.setText(info.getPropertyName());
		// 多个属性值用逗号隔开
		viewHolder.value.setText(TextUtils.join("，", info.getPropertyValueName()));
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		TextView value;
	}

}
