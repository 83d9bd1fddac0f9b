/*
 * Connects MyStoreActivity's view fields to the views of its inflated layout, and disconnects them
 * again. bind looks up each id in source through the finder, which fails when a required view is
 * absent, and then casts the view to the field's declared type. The quoted field names appear in
 * those failure messages. unbind nulls the same thirteen fields so the activity stops holding its
 * views.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class MyStoreActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.MyStoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local View is reused for every lookup. Each pair of lines must name the same id, so that
   * the cast and its error message refer to the view that was actually found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_store_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.my_store_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeNm'");
    target.storeNm = finder.castView(view, R.id.store_name, "field 'storeNm'");
    view = finder.findRequiredView(source, R.id.city, "field 'cityEt'");
    target.cityEt = finder.castView(view, R.id.city, "field 'cityEt'");
    view = finder.findRequiredView(source, R.id.area, "field 'areaEt'");
    target.areaEt = finder.castView(view, R.id.area, "field 'areaEt'");
    view = finder.findRequiredView(source, R.id.store_main, "field 'mainStore'");
    target.mainStore = finder.castView(view, R.id.store_main, "field 'mainStore'");
    view = finder.findRequiredView(source, R.id.store_introduction, "field 'introEt'");
    target.introEt = finder.castView(view, R.id.store_introduction, "field 'introEt'");
    view = finder.findRequiredView(source, R.id.keep_btn, "field 'keepBtn'");
    target.keepBtn = finder.castView(view, R.id.keep_btn, "field 'keepBtn'");
    view = finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout'");
    target.cityLayout = finder.castView(view, R.id.city_layout, "field 'cityLayout'");
    view = finder.findRequiredView(source, R.id.maintype_layout, "field 'storeLayout'");
    target.storeLayout = finder.castView(view, R.id.maintype_layout, "field 'storeLayout'");
    view = finder.findRequiredView(source, R.id.headView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.headView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.store_maintype, "field 'maintype'");
    target.maintype = finder.castView(view, R.id.store_maintype, "field 'maintype'");
    view = finder.findRequiredView(source, R.id.introduction_layout, "field 'introductionLaytout'");
    target.introductionLaytout = finder.castView(view, R.id.introduction_layout, "field 'introductionLaytout'");
  }

  /**
   * This must clear exactly the fields that bind set; a field left out here would keep its view
   * reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.storeNm = null;
    target.cityEt = null;
    target.areaEt = null;
    target.mainStore = null;
    target.introEt = null;
    target.keepBtn = null;
    target.cityLayout = null;
    target.storeLayout = null;
    target.circleImageView = null;
    target.mainLayout = null;
    target.maintype = null;
    target.introductionLaytout = null;
  }
}
