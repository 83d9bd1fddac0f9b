/*
 * Binds the views of MyProductWapActivity to its fields and releases them again. ButterKnife.bind
 * in the activity's onCreate runs bind, which fills the toolbar, the grid, the refresh layout and
 * five tab TextViews from their layout ids. unbind sets the same fields back to null.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MyProductWapActivity$$ViewBinder<T extends MyProductWapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source and fails with the
   * quoted field description if the view is absent, then castView casts it to the field's type.
   * The layout must therefore hold every one of these ids before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.product_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mater_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.mater_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.check_pending, "field 'check_pending'");
    target.check_pending = finder.castView(view, R.id.check_pending, "field 'check_pending'");
    view = finder.findRequiredView(source, R.id.has_been_on, "field 'has_been_on'");
    target.has_been_on = finder.castView(view, R.id.has_been_on, "field 'has_been_on'");
    view = finder.findRequiredView(source, R.id.has_been_off, "field 'has_been_off'");
    target.has_been_off = finder.castView(view, R.id.has_been_off, "field 'has_been_off'");
    view = finder.findRequiredView(source, R.id.not_through, "field 'not_through'");
    target.not_through = finder.castView(view, R.id.not_through, "field 'not_through'");
  }

  /**
   * Clears all eight fields that bind set, so the activity no longer holds references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.all = null;
    target.check_pending = null;
    target.has_been_on = null;
    target.has_been_off = null;
    target.not_through = null;
  }
}
