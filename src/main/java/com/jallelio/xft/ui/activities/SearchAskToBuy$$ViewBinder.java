/*
 * Connects a SearchAskToBuy instance to its layout: bind looks up each view by resource id and
 * stores it in the matching field of the target, and unbind clears those same fields. The two
 * methods must stay in step, so a field added to the activity with its own binding needs a lookup
 * here and a reset in unbind.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class SearchAskToBuy$$ViewBinder<T extends com.jallelio.xft.ui.activities.SearchAskToBuy> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the activity's content view is set. Each lookup is required, so a layout lacking
   * any of these ids fails here, and the quoted field name is the text ButterKnife puts into that
   * error. castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_name, "field 'editText'");
    target.editText = finder.castView(view, R.id.search_name, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.ask_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.ask_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.province_list, "field 'provinceList'");
    target.provinceList = finder.castView(view, R.id.province_list, "field 'provinceList'");
    view = finder.findRequiredView(source, R.id.city_list, "field 'cityList'");
    target.cityList = finder.castView(view, R.id.city_list, "field 'cityList'");
    view = finder.findRequiredView(source, R.id.re1, "field 're1'");
    target.re1 = finder.castView(view, R.id.re1, "field 're1'");
    view = finder.findRequiredView(source, R.id.re2, "field 're2'");
    target.re2 = finder.castView(view, R.id.re2, "field 're2'");
    view = finder.findRequiredView(source, R.id.re3, "field 're3'");
    target.re3 = finder.castView(view, R.id.re3, "field 're3'");
    view = finder.findRequiredView(source, R.id.re4, "field 're4'");
    target.re4 = finder.castView(view, R.id.re4, "field 're4'");
    view = finder.findRequiredView(source, R.id.re5, "field 're5'");
    target.re5 = finder.castView(view, R.id.re5, "field 're5'");
    view = finder.findRequiredView(source, R.id.re6, "field 're6'");
    target.re6 = finder.castView(view, R.id.re6, "field 're6'");
    view = finder.findRequiredView(source, R.id.re7, "field 're7'");
    target.re7 = finder.castView(view, R.id.re7, "field 're7'");
    view = finder.findRequiredView(source, R.id.re8, "field 're8'");
    target.re8 = finder.castView(view, R.id.re8, "field 're8'");
  }

  /**
   * Drops every view reference the bind step stored, so the target no longer holds these views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.searchBtn = null;
    target.toolbar = null;
    target.provinceList = null;
    target.cityList = null;
    target.re1 = null;
    target.re2 = null;
    target.re3 = null;
    target.re4 = null;
    target.re5 = null;
    target.re6 = null;
    target.re7 = null;
    target.re8 = null;
  }
}
