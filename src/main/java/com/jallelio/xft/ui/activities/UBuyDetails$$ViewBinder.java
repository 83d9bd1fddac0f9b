/*
 * Connects each view field of the UBuyDetails screen to its view in the layout, and later clears
 * those fields again. bind works through a fixed list of resource ids. For each id it asks the
 * Finder for a required view under source, casts that view to the field's declared type and stores
 * it on the target. unbind sets the same fields back to null. UBuyDetails calls ButterKnife.bind
 * after setContentView, and that call is routed here, so the fields can be used only after bind
 * has returned and only until unbind runs.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.constans.MyHorizontalUBuy;
import com.jallelio.xft.constans.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T lets the binder write the package-visible fields of UBuyDetails, or of a subclass,
 * directly instead of going through setters.
 */
public class UBuyDetails$$ViewBinder<T extends com.jallelio.xft.ui.activities.UBuyDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, ButterKnife passes the activity as both target and source, so lookups search
   * its content view. Every lookup is required: a missing id throws instead of leaving the field
   * null, so all 26 fields are non-null once this method returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView locates the view by id, then castView checks
    // that it matches the field's type. The quoted text names the field so that a failure message
    // can point to it, for example when the layout puts a non-Toolbar view at
    // ubuy_details_toolbar.
    view = finder.findRequiredView(source, R.id.ubuy_details_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.ubuy_details_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = (TextView) finder.castView(view, R.id.unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (TextView) finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contact_name'");
    target.contact_name = (TextView) finder.castView(view, R.id.contact_name, "field 'contact_name'");
    view = finder.findRequiredView(source, R.id.store_main, "field 'store_main'");
    target.store_main = (TextView) finder.castView(view, R.id.store_main, "field 'store_main'");
    view = finder.findRequiredView(source, R.id.contact_icon, "field 'contactImg'");
    target.contactImg = (ImageView) finder.castView(view, R.id.contact_icon, "field 'contactImg'");
    view = finder.findRequiredView(source, R.id.matching, "field 'matchingBtn'");
    target.matchingBtn = (RelativeLayout) finder.castView(view, R.id.matching, "field 'matchingBtn'");
    view = finder.findRequiredView(source, R.id.state_str, "field 'stateStr'");
    target.stateStr = (TextView) finder.castView(view, R.id.state_str, "field 'stateStr'");
    view = finder.findRequiredView(source, R.id.phone_image, "field 'call_phone'");
    target.call_phone = (ImageView) finder.castView(view, R.id.phone_image, "field 'call_phone'");
    view = finder.findRequiredView(source, R.id.recommended, "field 'recommend'");
    target.recommend = (LinearLayout) finder.castView(view, R.id.recommended, "field 'recommend'");
    view = finder.findRequiredView(source, R.id.get_order_list, "field 'listLayout'");
    target.listLayout = (RelativeLayout) finder.castView(view, R.id.get_order_list, "field 'listLayout'");
    view = finder.findRequiredView(source, R.id.get_list, "field 'getList'");
    target.getList = (MyListView) finder.castView(view, R.id.get_list, "field 'getList'");
    // The cast targets the custom MyHorizontalUBuy class, so the layout must declare that exact
    // view class at this id, not a plain HorizontalScrollView.
    view = finder.findRequiredView(source, R.id.id_horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = (MyHorizontalUBuy) finder.castView(view, R.id.id_horizontalScrollView, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.into_store, "field 'contact'");
    target.contact = (RelativeLayout) finder.castView(view, R.id.into_store, "field 'contact'");
    view = finder.findRequiredView(source, R.id.get_order_num, "field 'getOrderNum'");
    target.getOrderNum = (TextView) finder.castView(view, R.id.get_order_num, "field 'getOrderNum'");
    view = finder.findRequiredView(source, R.id.have_order_info, "field 'haveorderInfo'");
    target.haveorderInfo = (LinearLayout) finder.castView(view, R.id.have_order_info, "field 'haveorderInfo'");
    // headView is typed as CircleImageView, so the layout element at R.id.headView has to be that
    // library view for the cast to pass.
    view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
    target.headView = (CircleImageView) finder.castView(view, R.id.headView, "field 'headView'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = (TextView) finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.supply_goods, "field 'supply_goods'");
    target.supply_goods = (TextView) finder.castView(view, R.id.supply_goods, "field 'supply_goods'");
    view = finder.findRequiredView(source, R.id.shop_price, "field 'shopPrice'");
    target.shopPrice = (TextView) finder.castView(view, R.id.shop_price, "field 'shopPrice'");
    // A second custom strip, HorizontalListView, is cast here; UBuyDetails later gives it an
    // AdapterView item listener, so its type must stay compatible with that.
    view = finder.findRequiredView(source, R.id.id_horizontalScrollView2, "field 'mHorizontalScrollView2'");
    target.mHorizontalScrollView2 = (HorizontalListView) finder.castView(view, R.id.id_horizontalScrollView2, "field 'mHorizontalScrollView2'");
    view = finder.findRequiredView(source, R.id.ubuy_text, "field 'ubuyText'");
    target.ubuyText = (TextView) finder.castView(view, R.id.ubuy_text, "field 'ubuyText'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order, so the target stops holding
   * references into the view hierarchy; any field used after this call is null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.headImg = null;
    target.name = null;
    target.number = null;
    target.unit = null;
    target.time = null;
    target.remark = null;
    target.contact_name = null;
    target.store_main = null;
    target.contactImg = null;
    target.matchingBtn = null;
    target.stateStr = null;
    target.call_phone = null;
    target.recommend = null;
    target.listLayout = null;
    target.getList = null;
    target.mHorizontalScrollView = null;
    target.contact = null;
    target.getOrderNum = null;
    target.haveorderInfo = null;
    target.headView = null;
    target.shopName = null;
    target.supply_goods = null;
    target.shopPrice = null;
    target.mHorizontalScrollView2 = null;
    target.ubuyText = null;
  }
}
