/*
 * Connects ReleaseBuyInfo's nine view fields to the views with matching ids in the source: the
 * toolbar, the category row and its label, four text inputs, the photo grid and the submit
 * control. Each lookup carries the field's name as its description, so a missing id or a view
 * whose class doesn't fit the field fails naming that field. unbind sets the same nine fields back
 * to null.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class ReleaseBuyInfo$$ViewBinder<T extends ReleaseBuyInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * submitBtn is cast to its declared TextView type, so any TextView subclass in the layout fits,
   * a Button included.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.release_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.type_layout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.quantity_et, "field 'quantityEt'");
    target.quantityEt = finder.castView(view, R.id.quantity_et, "field 'quantityEt'");
    view = finder.findRequiredView(source, R.id.unit_et, "field 'unitEt'");
    target.unitEt = finder.castView(view, R.id.unit_et, "field 'unitEt'");
    view = finder.findRequiredView(source, R.id.remark_et, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remark_et, "field 'remarkEt'");
    view = finder.findRequiredView(source, R.id.photo_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.photo_grid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
  }

  /**
   * Clears every field bound above so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.typeLayout = null;
    target.typeTv = null;
    target.nameEt = null;
    target.quantityEt = null;
    target.unitEt = null;
    target.remarkEt = null;
    target.gridView = null;
    target.submitBtn = null;
  }
}
