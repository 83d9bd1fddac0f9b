/*
 * Wires the activity's view fields to views found in the inflated layout, and releases them again.
 * bind looks up each view by resource id in source through the finder, which fails with the quoted
 * field description when the id is absent, and assigns it to the matching field; unbind sets the
 * same eight fields back to null, so the target must not use them after that.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import com.jallelio.xft.R;

public class AddAddressActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.AddAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view, then castView converts it to
   * the field's declared type, reporting the same description if the types do not match.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_address_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.add_address_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.contact_et, "field 'contactET'");
    target.contactET = finder.castView(view, R.id.contact_et, "field 'contactET'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.phone_et, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout'");
    target.cityLayout = finder.castView(view, R.id.city_layout, "field 'cityLayout'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressET'");
    target.addressET = finder.castView(view, R.id.address_et, "field 'addressET'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.keep_address, "field 'keepBtn'");
    target.keepBtn = finder.castView(view, R.id.keep_address, "field 'keepBtn'");
    view = finder.findRequiredView(source, R.id.city_et, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_et, "field 'cityTv'");
  }

  /**
   * Dropping these references lets the views be collected along with the layout once the target is
   * torn down.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.contactET = null;
    target.phoneET = null;
    target.cityLayout = null;
    target.addressET = null;
    target.checkBox = null;
    target.keepBtn = null;
    target.cityTv = null;
  }
}
