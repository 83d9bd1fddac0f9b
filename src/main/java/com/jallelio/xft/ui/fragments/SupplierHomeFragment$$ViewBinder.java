/*
 * Copies each required view of the bound layout into the matching package-visible field of
 * SupplierHomeFragment, and clears those same fields again. bind resolves every id through the
 * Finder, which throws if the view is absent, then casts it to the field's declared type. unbind
 * nulls the same nineteen fields, so the fragment keeps no view references once its layout is
 * gone. Both lists must stay in step with the fragment's @Bind fields.
 */
package com.jallelio.xft.ui.fragments;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.constans.HorizontalListView;
import com.jallelio.xft.constans.MyGridView;

public class SupplierHomeFragment$$ViewBinder<T extends SupplierHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks the view up by id under source and then casts it; the quoted text
   * names the field only for the error message when lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (MyGridView) finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.look_all, "field 'lookAllBtn'");
    target.lookAllBtn = (RelativeLayout) finder.castView(view, R.id.look_all, "field 'lookAllBtn'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchBtn'");
    target.searchBtn = (TextView) finder.castView(view, R.id.search_edit, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.photo_search, "field 'photoSearch'");
    target.photoSearch = (TextView) finder.castView(view, R.id.photo_search, "field 'photoSearch'");
    view = finder.findRequiredView(source, R.id.supplier_gory_list, "field 'horizontalListView'");
    target.horizontalListView = (HorizontalListView) finder.castView(view, R.id.supplier_gory_list, "field 'horizontalListView'");
    // The id is spelled scrollviwe and must match the layout resource exactly, while the field is
    // scrollView.
    view = finder.findRequiredView(source, R.id.scrollviwe, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollviwe, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.supplier_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.supplier_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.ewm, "field 'ewm'");
    target.ewm = (RelativeLayout) finder.castView(view, R.id.ewm, "field 'ewm'");
    view = finder.findRequiredView(source, R.id.xlb, "field 'xlb'");
    target.xlb = (RelativeLayout) finder.castView(view, R.id.xlb, "field 'xlb'");
    view = finder.findRequiredView(source, R.id.xhb, "field 'xhb'");
    target.xhb = (RelativeLayout) finder.castView(view, R.id.xhb, "field 'xhb'");
    view = finder.findRequiredView(source, R.id.gys, "field 'gys'");
    target.gys = (RelativeLayout) finder.castView(view, R.id.gys, "field 'gys'");
    view = finder.findRequiredView(source, R.id.pps, "field 'pps'");
    target.pps = (RelativeLayout) finder.castView(view, R.id.pps, "field 'pps'");
    // Field kong comes from id kongb; renaming either side means changing this pair and the
    // matching @Bind.
    view = finder.findRequiredView(source, R.id.kongb, "field 'kong'");
    target.kong = (RelativeLayout) finder.castView(view, R.id.kongb, "field 'kong'");
    // editText is bound from id editText2 and is typed as TextView, so the cast succeeds for any
    // TextView subclass in the layout.
    view = finder.findRequiredView(source, R.id.editText2, "field 'editText'");
    target.editText = (TextView) finder.castView(view, R.id.editText2, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_type, "field 'searchType'");
    target.searchType = (ImageView) finder.castView(view, R.id.search_type, "field 'searchType'");
    view = finder.findRequiredView(source, R.id.zds, "field 'zds'");
    target.zds = (RelativeLayout) finder.castView(view, R.id.zds, "field 'zds'");
    view = finder.findRequiredView(source, R.id.want_count, "field 'wantCount'");
    target.wantCount = (TextView) finder.castView(view, R.id.want_count, "field 'wantCount'");
    view = finder.findRequiredView(source, R.id.auto_rl, "field 'autoRl'");
    target.autoRl = (RelativeLayout) finder.castView(view, R.id.auto_rl, "field 'autoRl'");
  }

  /**
   * Any code that reads these fields after this runs sees null, including network callbacks that
   * finish late.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.lookAllBtn = null;
    target.searchBtn = null;
    target.photoSearch = null;
    target.horizontalListView = null;
    target.scrollView = null;
    target.toolbar = null;
    target.drawer = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.kong = null;
    target.editText = null;
    target.searchType = null;
    target.zds = null;
    target.wantCount = null;
    target.autoRl = null;
  }
}
