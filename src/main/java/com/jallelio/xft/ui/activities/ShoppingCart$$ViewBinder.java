/*
 * Connects the eight view fields of ShoppingCart to their layout views and clears them again. bind
 * looks up each view by resource id through the Finder, then casts it to the field's declared
 * type. The string passed with each id names the target field and labels the lookup when a
 * required view is missing. bind must run after the source holds the inflated layout, because
 * every lookup reads from it.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class ShoppingCart$$ViewBinder<T extends com.jallelio.xft.ui.activities.ShoppingCart> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without any one of these ids fails here instead of
   * leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_car_toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.shop_car_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.expandListView, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.expandListView, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.viewStubLayout, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.viewStubLayout, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitButton'");
    target.mSubmitButton = finder.castView(view, R.id.submitBtn, "field 'mSubmitButton'");
    view = finder.findRequiredView(source, R.id.editor, "field 'editorBtn'");
    target.editorBtn = finder.castView(view, R.id.editor, "field 'editorBtn'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    view = finder.findRequiredView(source, R.id.goBuyBtn, "field 'goShopping'");
    target.goShopping = finder.castView(view, R.id.goBuyBtn, "field 'goShopping'");
  }

  /**
   * Matches bind field for field, so the target keeps no view after unbind.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.mExpandableListView = null;
    target.priceTv = null;
    target.viewStub = null;
    target.mSubmitButton = null;
    target.editorBtn = null;
    target.checkAll = null;
    target.goShopping = null;
  }
}
