/*
 * Looks up five required views by id in the given source and casts each into the matching field of
 * a SellerReceitActivity target, then sets those same fields back to null on unbind. bind must run
 * after the activity's layout is set, because every lookup is required and a missing id makes the
 * finder fail rather than leave a field null.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SellerReceitActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.SellerReceitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the field for the finder's error message when the id is
    // absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.seller_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.seller_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.hs_activity_tabbar, "field 'hs_activity_tabbar'");
    target.hs_activity_tabbar = (HorizontalScrollView) finder.castView(view, R.id.hs_activity_tabbar, "field 'hs_activity_tabbar'");
    view = finder.findRequiredView(source, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'");
    target.ll_activity_tabbar_content = (LinearLayout) finder.castView(view, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderListView'");
    target.orderListView = (ListView) finder.castView(view, R.id.order_list, "field 'orderListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Resets exactly the five fields bind filled, so the activity stops holding those view
   * references; nothing else on the target is touched.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.hs_activity_tabbar = null;
    target.ll_activity_tabbar_content = null;
    target.orderListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
