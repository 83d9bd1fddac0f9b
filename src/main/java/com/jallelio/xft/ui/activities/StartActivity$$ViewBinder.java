/*
 * Binds StartActivity's single @Bind field, startImg, to the required view with id start_img,
 * failing during bind if that view is absent or not an ImageView, and clears it again in unbind.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class StartActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.start_img, "field 'startImg'");
    target.startImg = (ImageView) finder.castView(view, R.id.start_img, "field 'startImg'");
  }

  @Override
  public void unbind(T target) {
    target.startImg = null;
  }
}
