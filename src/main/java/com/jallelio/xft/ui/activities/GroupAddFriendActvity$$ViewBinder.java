/*
 * Copies six views from the add-to-group screen's layout onto the activity's fields by resource
 * id, and clears those fields again on unbind. Each lookup is required, so a layout that lacks any
 * of these ids fails at bind time with a message naming the field.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class GroupAddFriendActvity$$ViewBinder<T extends GroupAddFriendActvity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is set in two steps: the view is found in source, then cast to the field's
     * declared type, and the quoted field name describes any failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.groud_add_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.groud_add_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
        target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
        view = finder.findRequiredView(source, R.id.friends_list, "field 'friendsList'");
        target.friendsList = finder.castView(view, R.id.friends_list, "field 'friendsList'");
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
        target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    }

    /**
     * Drops every view reference set in bind, so the activity keeps none of them after unbinding.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.searchEt = null;
        target.searchBtn = null;
        target.friendsList = null;
        target.submitBtn = null;
        target.mSwipeRefreshLayout = null;
    }
}
