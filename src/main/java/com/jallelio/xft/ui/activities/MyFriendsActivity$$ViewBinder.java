/*
 * Copies views from an inflated layout into the fields of a MyFriendsActivity by resource id, and
 * sets them back to null on unbind. bind looks up each id in the source, casts the view to the
 * field's type and assigns it. It can only succeed once the activity's content view is in place,
 * because every lookup is required.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MyFriendsActivity$$ViewBinder<T extends MyFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one id. findRequiredView fails with an error naming the quoted
   * field if the id is absent from the source, and castView converts the view to the declared
   * field type. Together they mean a layout missing any of these fourteen ids, or holding a view
   * of the wrong kind, stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only used to name the field in the error raised when the lookup or cast
    // fails.
    view = finder.findRequiredView(source, R.id.friends_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.friends_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.expandListView, "field 'exListView'");
    target.exListView = finder.castView(view, R.id.expandListView, "field 'exListView'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'message'");
    target.message = finder.castView(view, R.id.imageView3, "field 'message'");
    view = finder.findRequiredView(source, R.id.imageButton, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.imageButton, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.cartCountBtn, "field 'countBtn'");
    target.countBtn = finder.castView(view, R.id.cartCountBtn, "field 'countBtn'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_client_list, "field 'myClientLV'");
    target.myClientLV = finder.castView(view, R.id.my_client_list, "field 'myClientLV'");
    view = finder.findRequiredView(source, R.id.my_client, "field 'myClientBtn'");
    target.myClientBtn = finder.castView(view, R.id.my_client, "field 'myClientBtn'");
    view = finder.findRequiredView(source, R.id.my_label, "field 'myLabelBtn'");
    target.myLabelBtn = finder.castView(view, R.id.my_label, "field 'myLabelBtn'");
    view = finder.findRequiredView(source, R.id.textView76, "field 'myClientTv'");
    target.myClientTv = finder.castView(view, R.id.textView76, "field 'myClientTv'");
    view = finder.findRequiredView(source, R.id.textView77, "field 'myLabelTv'");
    target.myLabelTv = finder.castView(view, R.id.textView77, "field 'myLabelTv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'listLayout'");
    target.listLayout = finder.castView(view, R.id.list_layout, "field 'listLayout'");
  }

  /**
   * Clears exactly the fourteen fields assigned in bind, so the activity no longer holds
   * references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.exListView = null;
    target.message = null;
    target.addBtn = null;
    target.countBtn = null;
    target.mSwipeRefreshLayout = null;
    target.myClientLV = null;
    target.myClientBtn = null;
    target.myLabelBtn = null;
    target.myClientTv = null;
    target.myLabelTv = null;
    target.title = null;
    target.topLayout = null;
    target.listLayout = null;
  }
}
