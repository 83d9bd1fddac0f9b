/*
 * Wires AcceptOrder's ten view fields to their layout ids and releases them again. bind looks up
 * each view with findRequiredView, which stops with an error naming the quoted field if the id is
 * absent, then casts the view to the field's type. unbind sets every field back to null so the
 * activity no longer holds the views.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

/**
 * The type bound accepts subclasses, so ButterKnife.bind on ChangeAcceptOrder, which declares no
 * bindings of its own, falls back to this binder and fills the same fields.
 */
public class AcceptOrder$$ViewBinder<T extends AcceptOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accept_toolbar, "field 'toolbar'");
    // castView does the cast to the field's declared type, so a view of another class under this
    // id fails here with the same description.
    target.toolbar = finder.castView(view, R.id.accept_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.source_group, "field 'sourceGroup'");
    target.sourceGroup = finder.castView(view, R.id.source_group, "field 'sourceGroup'");
    view = finder.findRequiredView(source, R.id.price_group, "field 'priceGroup'");
    target.priceGroup = finder.castView(view, R.id.price_group, "field 'priceGroup'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.price_layout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.unit_et, "field 'unitEt'");
    target.unitEt = finder.castView(view, R.id.unit_et, "field 'unitEt'");
    view = finder.findRequiredView(source, R.id.leave_word_et, "field 'leaveWordEt'");
    target.leaveWordEt = finder.castView(view, R.id.leave_word_et, "field 'leaveWordEt'");
    view = finder.findRequiredView(source, R.id.photo_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.photo_grid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
  }

  /**
   * Clears exactly the fields bind set, so any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.sourceGroup = null;
    target.priceGroup = null;
    target.priceLayout = null;
    target.priceEt = null;
    target.unitEt = null;
    target.leaveWordEt = null;
    target.gridView = null;
    target.submitBtn = null;
  }
}
