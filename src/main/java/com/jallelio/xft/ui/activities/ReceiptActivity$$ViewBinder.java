/*
 * Connects ReceiptActivity's four view fields to the views with matching ids in the source, and
 * clears them again. Each lookup passes the field's name as its description, so a missing id or a
 * view of the wrong class fails naming that field.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ReceiptActivity$$ViewBinder<T extends ReceiptActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView is paired with castView on the same id, so the view lands in the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receipt_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.receipt_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.status_group, "field 'statusGroup'");
    target.statusGroup = finder.castView(view, R.id.status_group, "field 'statusGroup'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderListView'");
    target.orderListView = finder.castView(view, R.id.order_list, "field 'orderListView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Nulling the same four fields leaves the activity holding no view references.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.statusGroup = null;
    target.orderListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
