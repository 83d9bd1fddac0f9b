/*
 * Looks up the five views of the store search screen by resource id and stores them in the
 * activity's fields; unbind later sets those fields back to null. bind has to run before the
 * activity uses any of these fields. findRequiredView fails when an id is not in the inflated
 * layout, and the quoted string names the field in that error.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class SearchStoreTextActivity$$ViewBinder<T extends SearchStoreTextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to the field's type. The id passed to castView matches the
   * lookup, so a type mismatch reports the same id and field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'editText'");
    target.editText = finder.castView(view, R.id.name_et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.productSortBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.productSortBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.group_home_tab, "field 'mGroupHomeTab'");
    target.mGroupHomeTab = finder.castView(view, R.id.group_home_tab, "field 'mGroupHomeTab'");
    view = finder.findRequiredView(source, R.id.imageView26, "field 'photosearch'");
    target.photosearch = finder.castView(view, R.id.imageView26, "field 'photosearch'");
  }

  /**
   * Drops the activity's references to the bound views, so later use of these fields sees null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.searchBtn = null;
    target.backBtn = null;
    target.mGroupHomeTab = null;
    target.photosearch = null;
  }
}
