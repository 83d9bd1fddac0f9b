/*
 * Looks up the eight views of the BanquestPayOnline layout by id and stores each one in the
 * matching activity field, then clears those fields again on unbind. bind has to run after the
 * content view is set, because every lookup searches source for its id.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class BanquestPayOnline$$ViewBinder<T extends BanquestPayOnline> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id and casts it to the field's type. The quoted
   * text names the field in the error raised when the id is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bpo_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.bpo_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.orderNumTv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.orderNumTv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.needToPayMoneyTv, "field 'needToPayMoneyTv'");
    target.needToPayMoneyTv = finder.castView(view, R.id.needToPayMoneyTv, "field 'needToPayMoneyTv'");
    view = finder.findRequiredView(source, R.id.aliPayRb, "field 'aliPayRb'");
    target.aliPayRb = finder.castView(view, R.id.aliPayRb, "field 'aliPayRb'");
    view = finder.findRequiredView(source, R.id.wxPayRb, "field 'wxPayRb'");
    target.wxPayRb = finder.castView(view, R.id.wxPayRb, "field 'wxPayRb'");
    view = finder.findRequiredView(source, R.id.payGroup, "field 'payGroup'");
    target.payGroup = finder.castView(view, R.id.payGroup, "field 'payGroup'");
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.balance_tv, "field 'balanceTv'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding the views and must not touch them
   * after this call.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.orderNumTv = null;
    target.needToPayMoneyTv = null;
    target.aliPayRb = null;
    target.wxPayRb = null;
    target.payGroup = null;
    target.submitBtn = null;
    target.balanceTv = null;
  }
}
