/*
 * Sets each view field of an OrderDetails activity by looking up a required view by id in the
 * source and casting it to the field's declared type, and unbind clears the same eleven fields.
 * bind has to run after the layout that holds these ids is in place, because every lookup is
 * required.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class OrderDetails$$ViewBinder<T extends com.jallelio.xft.ui.activities.OrderDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails when the id is missing from the source,
   * with the quoted field name in its message, and castView fails when the view's type does not
   * match the field. No lookup depends on an earlier one, so the order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_details_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.order_details_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.telephone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.telephone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.location, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.close_deal, "field 'closeDealBtn'");
    target.closeDealBtn = finder.castView(view, R.id.close_deal, "field 'closeDealBtn'");
    view = finder.findRequiredView(source, R.id.change_status, "field 'changeStatusBtn'");
    target.changeStatusBtn = finder.castView(view, R.id.change_status, "field 'changeStatusBtn'");
    view = finder.findRequiredView(source, R.id.pro_list, "field 'proList'");
    target.proList = finder.castView(view, R.id.pro_list, "field 'proList'");
  }

  /**
   * Sets the same fields bind filled back to null, so the target keeps no references to the views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.statusTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.locationTv = null;
    target.priceTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.closeDealBtn = null;
    target.changeStatusBtn = null;
    target.proList = null;
  }
}
