/*
 * Connects each annotated view field of the add-friend screen to its view and later releases those
 * views. bind looks up every id through the finder and casts the view to the field's type. unbind
 * clears the same eight fields, so the two lists must stay in step whenever a field is added or
 * removed.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is absent from the source's
   * view tree, so every id bound here must exist in the layout that was set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addfriend_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.addfriend_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
    target.headView = finder.castView(view, R.id.headView, "field 'headView'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    // The followBtn id feeds the field named addBtn; the quoted string only labels error messages.
    view = finder.findRequiredView(source, R.id.followBtn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.followBtn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
  }

  /**
   * Clearing every bound field after the views are released lets them be collected.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.searchView = null;
    target.headView = null;
    target.nameTv = null;
    target.addBtn = null;
    target.layout = null;
    target.phoneTv = null;
    target.searchBtn = null;
  }
}
