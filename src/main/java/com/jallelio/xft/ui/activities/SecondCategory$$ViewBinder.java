/*
 * Binds the three views of SecondCategory by id into its toolbar, listView and gridView fields,
 * and sets those fields back to null on unbind.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class SecondCategory$$ViewBinder<T extends SecondCategory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, and castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.category_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.category_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.category_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.category_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.category_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.category_grid, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.gridView = null;
  }
}
