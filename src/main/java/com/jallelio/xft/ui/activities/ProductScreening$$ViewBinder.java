/*
 * Connects ProductScreening's seven annotated view fields to its layout for ButterKnife: the
 * toolbar, the type_et text box, the submit and back buttons, and the three category lists.
 * Binding has to finish before the activity's initView attaches listeners to these views.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class ProductScreening$$ViewBinder<T extends ProductScreening> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout lacking one of these ids stops binding with an error
   * naming the field. Note that list1, list2 and list3 fill oneList, twoList and threeList, in
   * that order.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screen_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.screen_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.type_et, "field 'type_et'");
    target.type_et = finder.castView(view, R.id.type_et, "field 'type_et'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.list1, "field 'oneList'");
    target.oneList = finder.castView(view, R.id.list1, "field 'oneList'");
    view = finder.findRequiredView(source, R.id.list2, "field 'twoList'");
    target.twoList = finder.castView(view, R.id.list2, "field 'twoList'");
    view = finder.findRequiredView(source, R.id.list3, "field 'threeList'");
    target.threeList = finder.castView(view, R.id.list3, "field 'threeList'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
  }

  /**
   * Nulls exactly the seven fields that bind set, releasing the activity's references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.type_et = null;
    target.submitBtn = null;
    target.oneList = null;
    target.twoList = null;
    target.threeList = null;
    target.backBtn = null;
  }
}
