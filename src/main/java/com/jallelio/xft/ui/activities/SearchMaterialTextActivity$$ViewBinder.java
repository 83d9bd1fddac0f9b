/*
 * Connects SearchMaterialTextActivity's ten view fields to the views with matching ids in the
 * source: the name input, search button, a tab group, a grid, a clean button, four hot-search
 * buttons and backBtn. Each lookup names its field, so a missing id or a view whose class doesn't
 * fit fails with that name; unbind nulls all ten.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class SearchMaterialTextActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.SearchMaterialTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'editText'");
    target.editText = finder.castView(view, R.id.name_et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    // backBtn is bound to the productSortBtn id, cast to the field's type.
    view = finder.findRequiredView(source, R.id.productSortBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.productSortBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.group_home_tab, "field 'mGroupHomeTab'");
    target.mGroupHomeTab = finder.castView(view, R.id.group_home_tab, "field 'mGroupHomeTab'");
    // myGridView is bound to search_keep, as editText is to name_et; field names and ids differ,
    // so renaming either side means updating the pairing here.
    view = finder.findRequiredView(source, R.id.search_keep, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.search_keep, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn'");
    target.cleanBtn = finder.castView(view, R.id.clean_btn, "field 'cleanBtn'");
    // The four hot-search buttons bind in id order, hot_search1 to hotSearchBtn1 through
    // hot_search4 to hotSearchBtn4.
    view = finder.findRequiredView(source, R.id.hot_search1, "field 'hotSearchBtn1'");
    target.hotSearchBtn1 = finder.castView(view, R.id.hot_search1, "field 'hotSearchBtn1'");
    view = finder.findRequiredView(source, R.id.hot_search2, "field 'hotSearchBtn2'");
    target.hotSearchBtn2 = finder.castView(view, R.id.hot_search2, "field 'hotSearchBtn2'");
    view = finder.findRequiredView(source, R.id.hot_search3, "field 'hotSearchBtn3'");
    target.hotSearchBtn3 = finder.castView(view, R.id.hot_search3, "field 'hotSearchBtn3'");
    view = finder.findRequiredView(source, R.id.hot_search4, "field 'hotSearchBtn4'");
    target.hotSearchBtn4 = finder.castView(view, R.id.hot_search4, "field 'hotSearchBtn4'");
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.searchBtn = null;
    target.backBtn = null;
    target.mGroupHomeTab = null;
    target.myGridView = null;
    target.cleanBtn = null;
    target.hotSearchBtn1 = null;
    target.hotSearchBtn2 = null;
    target.hotSearchBtn3 = null;
    target.hotSearchBtn4 = null;
  }
}
