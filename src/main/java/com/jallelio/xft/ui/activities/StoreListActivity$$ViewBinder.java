/*
 * Looks up the three views a store list screen needs in a given source, stores them in the
 * target's package-visible fields, and clears those fields again on unbind. Bind must run before
 * the activity touches any of these fields.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing ID makes the finder throw, and the quoted field text labels
   * that error, while castView checks that the found view has the expected type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_list_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.store_list_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.high_listview, "field 'hsListView'");
    target.hsListView = (ListView) finder.castView(view, R.id.high_listview, "field 'hsListView'");
  }

  /**
   * Setting the fields to null drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mSwipeRefreshLayout = null;
    target.hsListView = null;
  }
}
