/*
 * Binds the toolbar, mark-name field and save button of a FriendsSetLabelActivity layout into its
 * fields by id, and clears them on unbind; bind fails, naming the field, when an id is missing.
 * Each cast takes the field's declared type, so the save button becomes a TextView.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class FriendsSetLabelActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.FriendsSetLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_label_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.set_label_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mark_name_et, "field 'markNameEt'");
    target.markNameEt = finder.castView(view, R.id.mark_name_et, "field 'markNameEt'");
    view = finder.findRequiredView(source, R.id.keep_btn, "field 'keepBtn'");
    target.keepBtn = finder.castView(view, R.id.keep_btn, "field 'keepBtn'");
  }

  /**
   * All three fields stay null after this until the next bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.markNameEt = null;
    target.keepBtn = null;
  }
}
