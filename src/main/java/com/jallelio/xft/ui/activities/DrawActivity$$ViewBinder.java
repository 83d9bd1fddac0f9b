/*
 * Binds the six views of DrawActivity's withdrawal form into its fields by resource id, and clears
 * them again on unbind. Every lookup is required, so a missing id or a view of the wrong type
 * makes bind throw with the quoted field name. unbind reverses bind and leaves all six fields
 * null.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class DrawActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.DrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.draw_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.draw_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bankEt, "field 'bankEt'");
    target.bankEt = finder.castView(view, R.id.bankEt, "field 'bankEt'");
    view = finder.findRequiredView(source, R.id.bankNumEt, "field 'bankNumEt'");
    target.bankNumEt = finder.castView(view, R.id.bankNumEt, "field 'bankNumEt'");
    view = finder.findRequiredView(source, R.id.bankUserNameEt, "field 'bankUserNameEt'");
    target.bankUserNameEt = finder.castView(view, R.id.bankUserNameEt, "field 'bankUserNameEt'");
    view = finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.moneyEt, "field 'moneyEt'");
    // drawBtn is cast to the field's Button type, so the view with id drawBtn must be a Button or
    // a subclass of it.
    view = finder.findRequiredView(source, R.id.drawBtn, "field 'drawBtn'");
    target.drawBtn = finder.castView(view, R.id.drawBtn, "field 'drawBtn'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.bankEt = null;
    target.bankNumEt = null;
    target.bankUserNameEt = null;
    target.moneyEt = null;
    target.drawBtn = null;
  }
}
