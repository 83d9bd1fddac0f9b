/*
 * Binds the activity's view fields to views found by resource ID, and clears them again. bind
 * looks up each view with findRequiredView, converts it to the field's declared type with
 * castView, and assigns it. unbind sets the same nineteen fields back to null. bind must run after
 * the activity's content view is set, because every lookup searches the given source.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class FineMaterialListActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.FineMaterialListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object whose views are searched. One local view variable is reused for every
   * lookup. The quoted text names the field in the error that ButterKnife reports when an ID is
   * absent, so a layout missing any of these IDs fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast are separate steps, so a view of the wrong type fails in castView
    // with the same field description.
    view = finder.findRequiredView(source, R.id.fine_material_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.fine_material_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fine_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.fine_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.screenTv, "field 'screenTv'");
    target.screenTv = finder.castView(view, R.id.screenTv, "field 'screenTv'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.photo_search, "field 'searchImage'");
    target.searchImage = finder.castView(view, R.id.photo_search, "field 'searchImage'");
    view = finder.findRequiredView(source, R.id.defaultSortTv, "field 'defaultSort'");
    target.defaultSort = finder.castView(view, R.id.defaultSortTv, "field 'defaultSort'");
    view = finder.findRequiredView(source, R.id.sorting_layout, "field 'sort_laout'");
    target.sort_laout = finder.castView(view, R.id.sorting_layout, "field 'sort_laout'");
    view = finder.findRequiredView(source, R.id.shelves_up, "field 'shelves_up'");
    target.shelves_up = finder.castView(view, R.id.shelves_up, "field 'shelves_up'");
    view = finder.findRequiredView(source, R.id.shelves_down, "field 'shelves_down'");
    target.shelves_down = finder.castView(view, R.id.shelves_down, "field 'shelves_down'");
    view = finder.findRequiredView(source, R.id.price_up, "field 'price_up'");
    target.price_up = finder.castView(view, R.id.price_up, "field 'price_up'");
    view = finder.findRequiredView(source, R.id.price_down, "field 'price_down'");
    target.price_down = finder.castView(view, R.id.price_down, "field 'price_down'");
    view = finder.findRequiredView(source, R.id.number_up, "field 'number_up'");
    target.number_up = finder.castView(view, R.id.number_up, "field 'number_up'");
    view = finder.findRequiredView(source, R.id.number_down, "field 'number_down'");
    target.number_down = finder.castView(view, R.id.number_down, "field 'number_down'");
    view = finder.findRequiredView(source, R.id.screening, "field 'screening'");
    target.screening = finder.castView(view, R.id.screening, "field 'screening'");
    view = finder.findRequiredView(source, R.id.expandListView, "field 'exListView'");
    target.exListView = finder.castView(view, R.id.expandListView, "field 'exListView'");
    view = finder.findRequiredView(source, R.id.reset, "field 'reset'");
    target.reset = finder.castView(view, R.id.reset, "field 'reset'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.gory_list, "field 'goryList'");
    target.goryList = finder.castView(view, R.id.gory_list, "field 'goryList'");
  }

  /**
   * Drops every reference assigned in bind, so the target no longer holds its views after
   * unbinding. A field added to bind must also be cleared here, or the target keeps that view
   * alive.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.screenTv = null;
    target.searchEdit = null;
    target.searchImage = null;
    target.defaultSort = null;
    target.sort_laout = null;
    target.shelves_up = null;
    target.shelves_down = null;
    target.price_up = null;
    target.price_down = null;
    target.number_up = null;
    target.number_down = null;
    target.screening = null;
    target.exListView = null;
    target.reset = null;
    target.submit = null;
    target.goryList = null;
  }
}
