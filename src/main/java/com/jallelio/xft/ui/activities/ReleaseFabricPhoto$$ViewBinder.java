/*
 * Connects ReleaseFabricPhoto's toolbar, photo grid and next control to the views with matching
 * ids in the source, each lookup naming its field if it fails, and nulls the three fields in
 * unbind.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class ReleaseFabricPhoto$$ViewBinder<T extends ReleaseFabricPhoto> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.photo_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.photo_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.photo_grid, "field 'gridView'");
    // nextBtn is held as a TextView, so any TextView at next_btn fits.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.gridView = null;
    target.nextBtn = null;
  }
}
