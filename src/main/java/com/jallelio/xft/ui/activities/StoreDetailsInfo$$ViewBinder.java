/*
 * Resolves the six views StoreDetailsInfo binds: the toolbar and five TextViews, one of which,
 * vollect_btn, serves as the collect button. Each lookup is required and typed, so binding fails
 * at once if any id is missing or its view is of another class; unbind sets all six fields back to
 * null.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class StoreDetailsInfo$$ViewBinder<T extends com.jallelio.xft.ui.activities.StoreDetailsInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.store_info_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.store_info_toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.store_name, "field 'storeNmTv'");
    target.storeNmTv = (TextView) finder.castView(view, R.id.store_name, "field 'storeNmTv'");
    view = (View) finder.findRequiredView(source, R.id.main_tv, "field 'mainTv'");
    target.mainTv = (TextView) finder.castView(view, R.id.main_tv, "field 'mainTv'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'addressTv'");
    target.addressTv = (TextView) finder.castView(view, R.id.address, "field 'addressTv'");
    view = (View) finder.findRequiredView(source, R.id.introduction, "field 'introTv'");
    target.introTv = (TextView) finder.castView(view, R.id.introduction, "field 'introTv'");
    // The view with id vollect_btn is held as a TextView, so the layout's element for it must be a
    // TextView or a subclass of it such as Button.
    view = (View) finder.findRequiredView(source, R.id.vollect_btn, "field 'vollect'");
    target.vollect = (TextView) finder.castView(view, R.id.vollect_btn, "field 'vollect'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.storeNmTv = null;
    target.mainTv = null;
    target.addressTv = null;
    target.introTv = null;
    target.vollect = null;
  }
}
