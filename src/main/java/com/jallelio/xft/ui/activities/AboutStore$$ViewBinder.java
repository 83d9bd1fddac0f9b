/*
 * Butter Knife binder for AboutStore. bind looks up the toolbar, introduction EditText and save
 * button by id in the source and casts them into the activity's fields, and unbind sets those
 * three fields back to null. findRequiredView fails when a view is absent, and its description
 * string names the field in that error.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class AboutStore$$ViewBinder<T extends com.jallelio.xft.ui.activities.AboutStore> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_store_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.about_store_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.store_introduction, "field 'editText'");
    target.editText = finder.castView(view, R.id.store_introduction, "field 'editText'");
    view = finder.findRequiredView(source, R.id.keep_btn, "field 'keepBtn'");
    target.keepBtn = finder.castView(view, R.id.keep_btn, "field 'keepBtn'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.editText = null;
    target.keepBtn = null;
  }
}
