/*
 * Fills the toolbar, the two entry rows and their unread-count labels of a MessageCenter layout
 * from their ids, and nulls them on unbind; bind fails, naming the field, when any of the five ids
 * is missing from the source.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class MessageCenter$$ViewBinder<T extends MessageCenter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.message_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.news_layout, "field 'newsLayout'");
    target.newsLayout = finder.castView(view, R.id.news_layout, "field 'newsLayout'");
    view = finder.findRequiredView(source, R.id.ubuy_layout, "field 'ubuyLayout'");
    target.ubuyLayout = finder.castView(view, R.id.ubuy_layout, "field 'ubuyLayout'");
    // The two count labels are bound as TextViews; MessageCenter sets their text and visibility
    // from the unread counts.
    view = finder.findRequiredView(source, R.id.news_count, "field 'newsCount'");
    target.newsCount = finder.castView(view, R.id.news_count, "field 'newsCount'");
    view = finder.findRequiredView(source, R.id.ubuy_count, "field 'ubuyCount'");
    target.ubuyCount = finder.castView(view, R.id.ubuy_count, "field 'ubuyCount'");
  }

  /**
   * Afterward none of the five fields refers to a view until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.newsLayout = null;
    target.ubuyLayout = null;
    target.newsCount = null;
    target.ubuyCount = null;
  }
}
