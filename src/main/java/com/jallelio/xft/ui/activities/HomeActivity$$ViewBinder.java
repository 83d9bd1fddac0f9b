/*
 * Copies each view from the home screen layout into the matching field of a HomeActivity, and
 * later clears those fields again. bind looks up each id through the finder, which requires the
 * view to exist and casts it to the field's declared type. The quoted text describes the field
 * when a lookup fails. unbind sets the same twenty-one fields back to null. bind must run before
 * any code that reads the fields, and after unbind none of them can be used.
 */
package com.jallelio.xft.ui.activities;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.constans.AlwaysMarqueeScrollView;
import com.jallelio.xft.constans.MyListView;

/**
 * The type bound T lets a subclass of HomeActivity reuse this binder, as long as the fields stay
 * visible from this package.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view by id in source and then casts it. A missing id, or a view
   * whose type does not match the field, stops binding at that field, so the fields before it are
   * set and the ones after it stay null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.xl_btn, "field 'xlBtn'");
    target.xlBtn = finder.castView(view, R.id.xl_btn, "field 'xlBtn'");
    view = finder.findRequiredView(source, R.id.xh_btn, "field 'xhBtn'");
    target.xhBtn = finder.castView(view, R.id.xh_btn, "field 'xhBtn'");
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
    view = finder.findRequiredView(source, R.id.zds, "field 'zds'");
    target.zds = finder.castView(view, R.id.zds, "field 'zds'");
    // The ids kongb and pps_btn fill fields named kong and ppssBtn, so searching by id name alone
    // will not find these fields.
    view = finder.findRequiredView(source, R.id.kongb, "field 'kong'");
    target.kong = finder.castView(view, R.id.kongb, "field 'kong'");
    view = finder.findRequiredView(source, R.id.ljxft, "field 'ljxftBtn'");
    target.ljxftBtn = finder.castView(view, R.id.ljxft, "field 'ljxftBtn'");
    view = finder.findRequiredView(source, R.id.home_adver_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.home_adver_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.gys_btn, "field 'gysBtn'");
    target.gysBtn = finder.castView(view, R.id.gys_btn, "field 'gysBtn'");
    view = finder.findRequiredView(source, R.id.sjs_btn, "field 'sjsBtn'");
    target.sjsBtn = finder.castView(view, R.id.sjs_btn, "field 'sjsBtn'");
    view = finder.findRequiredView(source, R.id.pps_btn, "field 'ppssBtn'");
    target.ppssBtn = finder.castView(view, R.id.pps_btn, "field 'ppssBtn'");
    view = finder.findRequiredView(source, R.id.mys_btn, "field 'mysBtn'");
    target.mysBtn = finder.castView(view, R.id.mys_btn, "field 'mysBtn'");
    view = finder.findRequiredView(source, R.id.zds_btn, "field 'zdsBtn'");
    target.zdsBtn = finder.castView(view, R.id.zds_btn, "field 'zdsBtn'");
    view = finder.findRequiredView(source, R.id.sy_rzgg, "field 'syRzgg'");
    target.syRzgg = finder.castView(view, R.id.sy_rzgg, "field 'syRzgg'");
    view = finder.findRequiredView(source, R.id.auto_rl, "field 'autoRl'");
    target.autoRl = finder.castView(view, R.id.auto_rl, "field 'autoRl'");
    view = finder.findRequiredView(source, R.id.home_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.home_scroll, "field 'scrollView'");
  }

  /**
   * Nulls every field that bind set, in the same order. It does not touch the listeners or
   * adapters the activity attached to those views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.drawer = null;
    target.xlBtn = null;
    target.xhBtn = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.zds = null;
    target.kong = null;
    target.ljxftBtn = null;
    target.mListView = null;
    target.gysBtn = null;
    target.sjsBtn = null;
    target.ppssBtn = null;
    target.mysBtn = null;
    target.zdsBtn = null;
    target.syRzgg = null;
    target.autoRl = null;
    target.scrollView = null;
  }
}
