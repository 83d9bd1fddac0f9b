/*
 * Base for horizontal zone strips: each cell shows an image and a caption, and subclasses supply
 * only the two getters that pick those values from their own element type. getView inflates
 * home_zone_item once per cell and caches its views in a ViewHolder tag. It then calls getWord and
 * getImage on the item at the current position.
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

import java.util.ArrayList;

/**
 * 首页专区的横向广告：图片和文字；各专区的 Adapter 只说明从哪个字段取
 */
public abstract class HomeZoneAdapter<T> extends BaseAdapter {

	Context mContext;
	ArrayList<T> list;

	public HomeZoneAdapter(Context context, ArrayList<T> list) {
		this.mContext = context;
		this.list = list;
	}

	/**
	 * Package-private and abstract, so only subclasses in this package can supply the caption for
	 * an item.
	 */
	abstract String getWord(T info);

	abstract String getImage(T info);

	@Override
	public int getCount() {
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		return count;
	}

	@Override
	public T getItem(int position) {
		T info = null;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_zone_item, parent, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.zone_image);
			viewHolder.word = (TextView) convertView.findViewById(R.id.zone_word);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		T info = getItem(position);
		viewHolder.word.setText(getWord(info));
		// Image loading goes through the application-wide imageLoader and options, shared with the
		// other image adapters here.
		BaseApplication.imageLoader.displayImage(getImage(info), viewHolder.imageView, BaseApplication.options);
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView word;
	}

}
