/*
 * Connects each view field of OrderConfirmActivity to its widget in the layout, and later clears
 * those fields. bind looks up each resource id in source through the Finder, casts the view it
 * finds to the field's declared type and assigns it on the target. unbind sets the same nineteen
 * fields back to null. bind must run before any of these fields is used. After unbind, the target
 * no longer holds references to the views.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.constans.MyExpandableListView;

/**
 * The type parameter T lets this binder serve OrderConfirmActivity or any subclass of it, because
 * every field it touches is declared in OrderConfirmActivity.
 */
public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in layout lookup order, reusing one local view variable for every lookup. A
   * single missing or mistyped id stops the binding at that point, and the fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView looks the id up in source and fails with the
    // quoted field description if it is absent. castView then checks the view against the field's
    // type and reports the same description if it does not fit.
    view = finder.findRequiredView(source, R.id.order_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.order_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = (TextView) finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.expressRb, "field 'expressRb'");
    target.expressRb = (RadioButton) finder.castView(view, R.id.expressRb, "field 'expressRb'");
    // Resource ids and field names differ in spelling or case, for example submit_Btn to submitBtn
    // and ExpressGroup to expressGroup. The quoted text always names the field, not the id.
    view = finder.findRequiredView(source, R.id.submit_Btn, "field 'submitBtn'");
    target.submitBtn = (Button) finder.castView(view, R.id.submit_Btn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = (TextView) finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.ExpressGroup, "field 'expressGroup'");
    target.expressGroup = (RadioGroup) finder.castView(view, R.id.ExpressGroup, "field 'expressGroup'");
    view = finder.findRequiredView(source, R.id.addressTab, "field 'addressTab'");
    target.addressTab = (TextView) finder.castView(view, R.id.addressTab, "field 'addressTab'");
    view = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'");
    target.addressLayout = (RelativeLayout) finder.castView(view, R.id.addressLayout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.productPriceTv, "field 'productPriceTv'");
    target.productPriceTv = (TextView) finder.castView(view, R.id.productPriceTv, "field 'productPriceTv'");
    view = finder.findRequiredView(source, R.id.expressPriceTv, "field 'expressPriceTv'");
    target.expressPriceTv = (TextView) finder.castView(view, R.id.expressPriceTv, "field 'expressPriceTv'");
    view = finder.findRequiredView(source, R.id.priceWithExpressTv, "field 'priceWithExpressTv'");
    target.priceWithExpressTv = (TextView) finder.castView(view, R.id.priceWithExpressTv, "field 'priceWithExpressTv'");
    view = finder.findRequiredView(source, R.id.expressPriceLayout, "field 'expressPriceLayout'");
    target.expressPriceLayout = (RelativeLayout) finder.castView(view, R.id.expressPriceLayout, "field 'expressPriceLayout'");
    // The expandable list is cast to the app's own MyExpandableListView, so the layout must
    // declare that class, or a subclass of it, for this id.
    view = finder.findRequiredView(source, R.id.expandListView, "field 'mExpandableListView'");
    target.mExpandableListView = (MyExpandableListView) finder.castView(view, R.id.expandListView, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.remark_et, "field 'remarkEt'");
    target.remarkEt = (EditText) finder.castView(view, R.id.remark_et, "field 'remarkEt'");
    view = finder.findRequiredView(source, R.id.restPayRb, "field 'restPayRb'");
    target.restPayRb = (RadioButton) finder.castView(view, R.id.restPayRb, "field 'restPayRb'");
    view = finder.findRequiredView(source, R.id.aliPayRb, "field 'aliPayRb'");
    target.aliPayRb = (RadioButton) finder.castView(view, R.id.aliPayRb, "field 'aliPayRb'");
    view = finder.findRequiredView(source, R.id.wxPayRb, "field 'wxPayRb'");
    target.wxPayRb = (RadioButton) finder.castView(view, R.id.wxPayRb, "field 'wxPayRb'");
    view = finder.findRequiredView(source, R.id.payGroup, "field 'payGroup'");
    target.payGroup = (RadioGroup) finder.castView(view, R.id.payGroup, "field 'payGroup'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. It removes no listeners and
   * changes no other state of target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.expressRb = null;
    target.submitBtn = null;
    target.addressTv = null;
    target.expressGroup = null;
    target.addressTab = null;
    target.addressLayout = null;
    target.productPriceTv = null;
    target.expressPriceTv = null;
    target.priceWithExpressTv = null;
    target.expressPriceLayout = null;
    target.mExpandableListView = null;
    target.remarkEt = null;
    target.restPayRb = null;
    target.aliPayRb = null;
    target.wxPayRb = null;
    target.payGroup = null;
  }
}
