/*
 * Fills the four view fields of UBuyListAll from its layout. bind finds each required view by id
 * and casts it to the field's type, so a missing id or a wrong view type fails during binding
 * rather than on first use. unbind sets every field back to null.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class UBuyListAll$$ViewBinder<T extends UBuyListAll> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ubuy_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.ubuy_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ubuy_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.ubuy_list, "field 'listView'");
    // The refresh container is looked up under swipe_container and stored in mSwipeRefreshLayout.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.listView = null;
    target.mSwipeRefreshLayout = null;
  }
}
