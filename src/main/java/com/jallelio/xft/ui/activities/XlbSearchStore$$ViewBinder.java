/*
 * Binds the four views of the store-search screen into fields of its activity, then clears them
 * again. bind must run after the layout is set so that every lookup by id succeeds, and unbind
 * nulls the same four fields.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.constans.MyGridView;

public class XlbSearchStore$$ViewBinder<T extends XlbSearchStore> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup and then a cast to the field's type; the quoted text names the field
   * in the error raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlb_sstore_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.xlb_sstore_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.search_gridview, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.search_gridview, "field 'myGridView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.nameEt = null;
    target.searchBtn = null;
    target.myGridView = null;
  }
}
