/*
 * Copies the toolbar and web view of a CollectionWapActivity layout into its fields by id, and
 * clears them on unbind; bind fails, naming the field, when an id is missing.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class CollectionWapActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.CollectionWapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.collection_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collection_web, "field 'webView'");
    target.webView = finder.castView(view, R.id.collection_web, "field 'webView'");
  }

  /**
   * After unbind both fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webView = null;
  }
}
