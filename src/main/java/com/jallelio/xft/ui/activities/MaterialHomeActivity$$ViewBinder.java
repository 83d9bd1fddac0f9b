/*
 * Fills MaterialHomeActivity's seven view fields from its layout with ButterKnife, and nulls them
 * on unbind. The tab RadioGroup and six RelativeLayouts are found by id, checked to exist, and
 * cast to each field's type. The field kong receives the view with id kongb.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jallelio.xft.R;

public class MaterialHomeActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.MaterialHomeActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these seven ids makes bind fail with the
   * field named in the message, before any later field is set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_materialhome_tab, "field 'mGroupHomeTab'");
    target.mGroupHomeTab = finder.castView(view, R.id.group_materialhome_tab, "field 'mGroupHomeTab'");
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
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mGroupHomeTab = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.kong = null;
  }
}
