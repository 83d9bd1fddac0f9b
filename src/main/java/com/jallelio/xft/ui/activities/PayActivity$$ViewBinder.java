/*
 * Binds the toolbar, order number, seller, amount, result label and pay button of a PayActivity
 * layout into its fields by id, and clears them on unbind; bind fails, naming the field, when an
 * id is missing.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class PayActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.pay_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.seller_name_tv, "field 'sellerNameTv'");
    target.sellerNameTv = finder.castView(view, R.id.seller_name_tv, "field 'sellerNameTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.pay_result_tv, "field 'payResultTv'");
    target.payResultTv = finder.castView(view, R.id.pay_result_tv, "field 'payResultTv'");
    // The cast follows each field's declared type, so payBtn becomes a Button and the other labels
    // TextViews.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
  }

  /**
   * Unbind nulls all six fields, leaving none tied to the old view tree.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.orderNumTv = null;
    target.sellerNameTv = null;
    target.moneyTv = null;
    target.payResultTv = null;
    target.payBtn = null;
  }
}
