/*
 * Binds want-order replies to rows showing the seller's avatar, shop name, supply status, price
 * and an optional strip of reply images. Each bind reads the entry at its position and maps the
 * numeric source and price-type codes to labels. It then gives the strip a new adapter over that
 * entry's images, or hides the strip when there are none. Click listeners are created on each bind
 * and hold only the row position. At click time they read the list again, either to dial the
 * seller's phone or to open one image full size in a dialog.
 */
package com.jallelio.xft.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.constans.UBuyDetailsModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WantOrderListAdapter extends BaseAdapter {
	/**
	 * Holds whichever entry getView bound last. getItem's local variable of the same name shadows
	 * it and leaves this field untouched.
	 */
	UBuyDetailsModel.Other.WantOrderList info;

	Context mContext;

	public WantOrderListAdapter(Context context, ArrayList<UBuyDetailsModel.Other.WantOrderList> list) {
		this.mContext = context;
		this.list =list;
	}

	/**
	 * The click listeners index into this list when clicked, not when bound, so they see its
	 * contents as they are at that moment.
	 */
	ArrayList<UBuyDetailsModel.Other.WantOrderList> list;

	@Override
	public int getCount() {
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		return count;
	}

	@Override
	public UBuyDetailsModel.Other.WantOrderList getItem(int position) {
		UBuyDetailsModel.Other.WantOrderList info =null;
		if(list!=null){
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ubuy_want_order_item, null);
			viewHolder.headView = (CircleImageView) convertView.findViewById(R.id.headView);
			viewHolder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
			viewHolder.supply_goods = (TextView) convertView.findViewById(R.id.supply_goods);
			viewHolder.shopPrice = (TextView) convertView.findViewById(R.id.shop_price);
			viewHolder.mHorizontalScrollView2 = (HorizontalListView) convertView.findViewById(R.id.id_horizontalScrollView);
			viewHolder.tack_num = (Button) convertView.findViewById(R.id.call_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Assigns the shared field, not a local, so it always points at the most recently bound
		// row.
		info = getItem(position);
		// The avatar URL is nested inside the seller photo object, and the 100x100 size is
		// requested.
		ImageLoader.getInstance().displayImage(info.getSellerPhoto().getImage_100_100(),viewHolder.headView,BaseApplication.options);
		viewHolder.shopName.setText(info.getShopName());
		// Source status 1 shows 现货 (in stock) and 2 shows 订货 (made to order). Any other code
		// leaves the text as it was, which on a recycled row is the previous entry's label.
		switch (info.getSourceStatus()) {
			case 1:
				viewHolder.supply_goods.setText("现货");
				break;
			case 2:
				viewHolder.supply_goods.setText("订货");
				break;
		}
		// Price type 1 shows 面议 (price negotiable), and 2 shows the price with a yuan suffix, e.g.
		// 120 becomes "120元". Other codes leave the earlier text, as above.
		switch (info.getPriceType()) {
			case 1:
				viewHolder.shopPrice.setText("面议");
				break;
			case 2:
				viewHolder.shopPrice.setText(info.getPrice() + "元");
				break;
		}

		// Null and empty image lists both hide the strip. A non-empty list gets a new inner
		// adapter on every bind, passed in through a raw ArrayList cast.
		if (list.get(position).getWantOrderImageList() != null && list.get(position).getWantOrderImageList().size() != 0) {
			HorizontalListViewAdapter horizontalListViewAdapter = new HorizontalListViewAdapter(mContext, (ArrayList) info.getWantOrderImageList());
			viewHolder.mHorizontalScrollView2.setAdapter(horizontalListViewAdapter);
			viewHolder.mHorizontalScrollView2.setVisibility(View.VISIBLE);

		} else {
			viewHolder.mHorizontalScrollView2.setVisibility(View.GONE);
		}
		// Both listeners are replaced on every bind, so a recycled row dials and enlarges images
		// for its current position.
		viewHolder.mHorizontalScrollView2.setOnItemClickListener(new MyAdapterListener2(position));
		viewHolder.tack_num.setOnClickListener(new MyAdapterListener(position));
		return convertView;
	}

	private class ViewHolder {
		CircleImageView headView;
		TextView shopName;
		TextView supply_goods;
		TextView shopPrice;
		Button tack_num;
		HorizontalListView mHorizontalScrollView2;

	}

	/**
	 * Opens the dialer prefilled with the phone number of the captured row's seller; ACTION_DIAL
	 * does not place the call itself.
	 */
	class MyAdapterListener implements View.OnClickListener {
		private int position;

		public MyAdapterListener(int pos) {

			position = pos;

		}

		@Override
		public void onClick(View v) {
			// A seller phone of 12345 yields the URI tel:12345.
			Intent itp = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + list.get(position).getSellerPhone()));
			// NEW_TASK lets startActivity work when mContext is not an Activity, such as an
			// application context.
			itp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(itp);
		}
	}

	/**
	 * Two positions meet here. positions is the reply row fixed at bind time, while onItemClick's
	 * position is the image tapped inside that row's strip.
	 */
	class MyAdapterListener2 implements AdapterView.OnItemClickListener {
		private int positions;

		public MyAdapterListener2(int pos) {
			positions = pos;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			AlertDialog dlg = new AlertDialog.Builder(mContext).create();
			// The dialog is shown before its window content is replaced, because AlertDialog
			// installs its own layout during show and would overwrite content set earlier.
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.big_image_layout);
			ImageView imageView = (ImageView) window.findViewById(R.id.imageView14);
			// The row is indexed by positions and the image by position: tapping the first image
			// of row 2 loads list.get(2).getWantOrderImageList().get(0).
			BaseApplication.imageLoader.displayImage(list.get(positions).getWantOrderImageList().get(position).getImage_700_700(), imageView, BaseApplication.options);//显示大图
		}
	}



}
