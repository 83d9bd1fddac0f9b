/*
 * Connects the six bound fields of PaymentMember to views in its layout. bind looks up each id in
 * the source through the finder, casts the view to the field's widget type and stores it on the
 * target, and unbind clears the same fields. bind must run after the layout is set, which
 * PaymentMember.onCreate does through ButterKnife.bind.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class PaymentMember$$ViewBinder<T extends com.jallelio.xft.ui.activities.PaymentMember> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes bind fail with the quoted field
    // name in the error rather than leave the field null.
    view = (View) finder.findRequiredView(source, R.id.pay_mm_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.pay_mm_toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.relativeLayout, "field 'chooseBtn'");
    target.chooseBtn = (RelativeLayout) finder.castView(view, R.id.relativeLayout, "field 'chooseBtn'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listViews'");
    target.listViews = (ListView) finder.castView(view, R.id.listview, "field 'listViews'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = (TextView) finder.castView(view, R.id.price, "field 'priceTv'");
    view = (View) finder.findRequiredView(source, R.id.mem_name, "field 'mem_name'");
    target.mem_name = (TextView) finder.castView(view, R.id.mem_name, "field 'mem_name'");
    view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'subBtn'");
    target.subBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'subBtn'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, and any later use of them
   * needs a new bind first.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.chooseBtn = null;
    target.listViews = null;
    target.priceTv = null;
    target.mem_name = null;
    target.subBtn = null;
  }
}
