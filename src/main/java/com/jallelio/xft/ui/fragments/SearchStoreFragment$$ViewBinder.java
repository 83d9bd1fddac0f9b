/*
 * Connects the views of an inflated store-search layout to the six view fields of a
 * SearchStoreFragment, and clears them again on unbind. Each field gets the view found under its
 * resource id in source, cast to the field's declared type. The quoted field name only feeds the
 * error reported when that view is missing or mistyped. Binding must happen before the fragment
 * reads these fields.
 */
package com.jallelio.xft.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.constans.MyGridView;

public class SearchStoreFragment$$ViewBinder<T extends SearchStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All six lookups are independent, so their order, with hot_search4 before hot_search3, does
    // not matter.
    view = (View) finder.findRequiredView(source, R.id.search_keep, "field 'myGridView'");
    target.myGridView = (MyGridView) finder.castView(view, R.id.search_keep, "field 'myGridView'");
    view = (View) finder.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn'");
    target.cleanBtn = (TextView) finder.castView(view, R.id.clean_btn, "field 'cleanBtn'");
    view = (View) finder.findRequiredView(source, R.id.hot_search1, "field 'hotSearchBtn1'");
    target.hotSearchBtn1 = (TextView) finder.castView(view, R.id.hot_search1, "field 'hotSearchBtn1'");
    view = (View) finder.findRequiredView(source, R.id.hot_search2, "field 'hotSearchBtn2'");
    target.hotSearchBtn2 = (TextView) finder.castView(view, R.id.hot_search2, "field 'hotSearchBtn2'");
    view = (View) finder.findRequiredView(source, R.id.hot_search4, "field 'hotSearchBtn4'");
    target.hotSearchBtn4 = (TextView) finder.castView(view, R.id.hot_search4, "field 'hotSearchBtn4'");
    view = (View) finder.findRequiredView(source, R.id.hot_search3, "field 'hotSearchBtn3'");
    target.hotSearchBtn3 = (TextView) finder.castView(view, R.id.hot_search3, "field 'hotSearchBtn3'");
  }

  /**
   * Nulling all six fields releases the fragment's hold on views from a layout that may have been
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.myGridView = null;
    target.cleanBtn = null;
    target.hotSearchBtn1 = null;
    target.hotSearchBtn2 = null;
    target.hotSearchBtn4 = null;
    target.hotSearchBtn3 = null;
  }
}
