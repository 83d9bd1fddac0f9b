/*
 * Connects the activity's annotated fields to views in its inflated layout. bind looks up each id
 * in the source and casts the view into the matching field, and unbind clears the same eight
 * fields, so bind must run before any of those fields are used.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class BrandsActivity$$ViewBinder<T extends BrandsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes ButterKnife throw, and
   * the quoted field text names the failing field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_home_tab, "field 'mGroupHomeTab'");
    target.mGroupHomeTab = finder.castView(view, R.id.group_home_tab, "field 'mGroupHomeTab'");
    view = finder.findRequiredView(source, R.id.brands_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.brands_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ewm, "field 'ewm'");
    target.ewm = finder.castView(view, R.id.ewm, "field 'ewm'");
    view = finder.findRequiredView(source, R.id.xlb, "field 'xlb'");
    target.xlb = finder.castView(view, R.id.xlb, "field 'xlb'");
    view = finder.findRequiredView(source, R.id.xhb, "field 'xhb'");
    target.xhb = finder.castView(view, R.id.xhb, "field 'xhb'");
    view = finder.findRequiredView(source, R.id.gys, "field 'gys'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    view = finder.findRequiredView(source, R.id.pps, "field 'pps'");
    target.pps = finder.castView(view, R.id.pps, "field 'pps'");
    view = finder.findRequiredView(source, R.id.kongb, "field 'kong'");
    target.kong = finder.castView(view, R.id.kongb, "field 'kong'");
  }

  /**
   * Setting each field to null drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mGroupHomeTab = null;
    target.toolbar = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.kong = null;
  }
}
