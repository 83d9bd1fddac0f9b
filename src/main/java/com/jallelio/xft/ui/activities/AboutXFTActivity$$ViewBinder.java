/*
 * Sets and clears AboutXFTActivity's toolbar field: bind finds the required view by id and casts
 * it, and unbind sets the field back to null.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class AboutXFTActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.AboutXFTActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.about_xft_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.about_xft_toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
