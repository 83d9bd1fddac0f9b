/*
 * Copies the views of a SpotCateGoryFragment's inflated layout into its fields and later clears
 * them. bind looks up each layout id in the source view, requires it to exist, and casts it to the
 * field's type. unbind sets the same twelve fields back to null.
 */
package com.jallelio.xft.ui.fragments;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

/**
 * Generic over T so the same binder serves SpotCateGoryFragment and its subclasses; it assigns the
 * fragment's fields directly, so those fields cannot be private.
 */
public class SpotCateGoryFragment$$ViewBinder<T extends com.jallelio.xft.ui.fragments.SpotCateGoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // field text is what its error names.
    view = finder.findRequiredView(source, R.id.category_list, "field 'listView'");
    // castView converts the view to the field's declared type, a ListView here, and fails with the
    // same field description if the layout holds another widget type.
    target.listView = finder.castView(view, R.id.category_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.category_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.category_grid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.material_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.material_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.ewm, "field 'ewm'");
    target.ewm = finder.castView(view, R.id.ewm, "field 'ewm'");
    view = finder.findRequiredView(source, R.id.xlb, "field 'xlb'");
    target.xlb = finder.castView(view, R.id.xlb, "field 'xlb'");
    view = finder.findRequiredView(source, R.id.xhb, "field 'xhb'");
    target.xhb = finder.castView(view, R.id.xhb, "field 'xhb'");
    view = finder.findRequiredView(source, R.id.gys, "field 'gys'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    view = finder.findRequiredView(source, R.id.pps, "field 'pps'");
    target.pps = finder.castView(view, R.id.pps, "field 'pps'");
    // The layout id kongb differs from the field name kong; the message text names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.kongb, "field 'kong'");
    target.kong = finder.castView(view, R.id.kongb, "field 'kong'");
    // The id editText2 feeds a field typed TextView, so the cast only needs the view to be a
    // TextView.
    view = finder.findRequiredView(source, R.id.editText2, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText2, "field 'editText'");
    view = finder.findRequiredView(source, R.id.zds, "field 'zds'");
    target.zds = finder.castView(view, R.id.zds, "field 'zds'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any dereference of these fields throws NullPointerException until bind runs
    // again.
    target.listView = null;
    target.gridView = null;
    target.toolbar = null;
    target.drawer = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.kong = null;
    target.editText = null;
    target.zds = null;
  }
}
