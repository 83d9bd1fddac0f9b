/*
 * Assigns VipClubActivity's toolbar, member-name text, two buttons and record list from the
 * layout. Each view is found by id as required and cast to its field type, so a missing or
 * mistyped view stops binding at once. unbind nulls all five fields so the activity no longer
 * holds the views.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class VipClubActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.VipClubActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.vip_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mem_name, "field 'memName'");
    target.memName = finder.castView(view, R.id.mem_name, "field 'memName'");
    view = finder.findRequiredView(source, R.id.open_vip_btn, "field 'openBtn'");
    target.openBtn = finder.castView(view, R.id.open_vip_btn, "field 'openBtn'");
    view = finder.findRequiredView(source, R.id.wallet_btn, "field 'walletBtn'");
    target.walletBtn = finder.castView(view, R.id.wallet_btn, "field 'walletBtn'");
    // The top_up_list view fills listView, which shows the membership fee records.
    view = finder.findRequiredView(source, R.id.top_up_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.top_up_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.memName = null;
    target.openBtn = null;
    target.walletBtn = null;
    target.listView = null;
  }
}
