/*
 * Connects the views of a PlaceOrderConfirm screen to its fields and later releases them. bind
 * looks up each required view by resource id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets the same nine fields back to null so the target no longer
 * holds those views.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class PlaceOrderConfirm$$ViewBinder<T extends com.jallelio.xft.ui.activities.PlaceOrderConfirm> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the field and is used in the error if the view is
   * absent from source or has the wrong type. So a layout missing any of these ids fails at bind
   * time, not later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn; it is cast and stored on the target before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.place_order_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.place_order_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.addressLayout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.pro_num, "field 'proNum'");
    target.proNum = finder.castView(view, R.id.pro_num, "field 'proNum'");
    view = finder.findRequiredView(source, R.id.order_pro_list, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.order_pro_list, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.submit_order, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_order, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.priceWithExpressTv, "field 'priceWithExpressTv'");
    target.priceWithExpressTv = finder.castView(view, R.id.priceWithExpressTv, "field 'priceWithExpressTv'");
  }

  /**
   * Must clear every field that bind sets. A field added to bind but not here would keep its view
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.addressTv = null;
    target.addressLayout = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.proNum = null;
    target.expandableListView = null;
    target.submitBtn = null;
    target.priceWithExpressTv = null;
  }
}
