/*
 * Looks up each view that SpotHomeActivity binds with @Bind by its layout id, casts it to the
 * field's declared type and stores it on the activity, then clears those fields again in unbind.
 * The finder and source come from ButterKnife.bind, so binding must happen after the layout is
 * set. Every lookup is required, so a missing id or a view of the wrong class fails during binding
 * rather than later in initView.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class SpotHomeActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.SpotHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.group_home_tab, "field 'mGroupHomeTab'");
    target.mGroupHomeTab = (RadioGroup) finder.castView(view, R.id.group_home_tab, "field 'mGroupHomeTab'");
    view = (View) finder.findRequiredView(source, R.id.spot_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.spot_toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.ewm, "field 'ewm'");
    target.ewm = (RelativeLayout) finder.castView(view, R.id.ewm, "field 'ewm'");
    view = (View) finder.findRequiredView(source, R.id.xlb, "field 'xlb'");
    target.xlb = (RelativeLayout) finder.castView(view, R.id.xlb, "field 'xlb'");
    view = (View) finder.findRequiredView(source, R.id.xhb, "field 'xhb'");
    target.xhb = (RelativeLayout) finder.castView(view, R.id.xhb, "field 'xhb'");
    view = (View) finder.findRequiredView(source, R.id.gys, "field 'gys'");
    target.gys = (RelativeLayout) finder.castView(view, R.id.gys, "field 'gys'");
    view = (View) finder.findRequiredView(source, R.id.pps, "field 'pps'");
    target.pps = (RelativeLayout) finder.castView(view, R.id.pps, "field 'pps'");
    // The field named kong is filled from the id kongb, and the description string names the
    // field, so an error from this lookup mentions 'kong'.
    view = (View) finder.findRequiredView(source, R.id.kongb, "field 'kong'");
    target.kong = (RelativeLayout) finder.castView(view, R.id.kongb, "field 'kong'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to its views; the fields must not be
    // used again until bind runs.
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
