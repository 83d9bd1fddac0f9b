/*
 * Fills the six bound view fields of MyWalletActivity from the inflated layout and clears them
 * again. bind looks up each id in the source, then casts it to the field's declared type. unbind
 * nulls the same six fields, so the activity no longer holds its views. bind has to run after the
 * layout is set, because each lookup needs its view to be present.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A missing id stops binding at that point, and the quoted field
    // name appears in the error message.
    view = finder.findRequiredView(source, R.id.wallet_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.wallet_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.AvailableTv, "field 'availableTv'");
    target.availableTv = finder.castView(view, R.id.AvailableTv, "field 'availableTv'");
    view = finder.findRequiredView(source, R.id.yuETv, "field 'yuETv'");
    target.yuETv = finder.castView(view, R.id.yuETv, "field 'yuETv'");
    view = finder.findRequiredView(source, R.id.AlreadyRebateTv, "field 'alreadyRebateTv'");
    target.alreadyRebateTv = finder.castView(view, R.id.AlreadyRebateTv, "field 'alreadyRebateTv'");
    view = finder.findRequiredView(source, R.id.handlingTv, "field 'handlingTv'");
    target.handlingTv = finder.castView(view, R.id.handlingTv, "field 'handlingTv'");
    view = finder.findRequiredView(source, R.id.drawBtn, "field 'drawBtn'");
    target.drawBtn = finder.castView(view, R.id.drawBtn, "field 'drawBtn'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.availableTv = null;
    target.yuETv = null;
    target.alreadyRebateTv = null;
    target.handlingTv = null;
    target.drawBtn = null;
  }
}
