/*
 * Binds the toolbar, the store list and the view-all text from the layout onto the activity's
 * fields by resource id, and clears all three fields on unbind; each lookup is required, so a
 * missing id fails at bind time.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class HighqualityStoreActivity$$ViewBinder<T extends HighqualityStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.highqs_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.highqs_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.high_listview, "field 'hsListView'");
        target.hsListView = finder.castView(view, R.id.high_listview, "field 'hsListView'");
        view = finder.findRequiredView(source, R.id.look_all_store, "field 'lookAll'");
        target.lookAll = finder.castView(view, R.id.look_all_store, "field 'lookAll'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.hsListView = null;
        target.lookAll = null;
    }
}
