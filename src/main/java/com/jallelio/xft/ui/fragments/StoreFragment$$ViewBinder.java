/*
 * Copies views from an inflated layout into StoreFragment's bound fields and clears them again.
 * bind looks up each id in the given source, casts the view to the field's declared type and
 * assigns it directly, which compiles only because the fields are package-visible and this class
 * is in the same package. unbind sets the same twenty-one fields back to null. Each id and field
 * pair mirrors a @Bind annotation on StoreFragment, so the two must change together.
 */
package com.jallelio.xft.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when an id is absent from source, and the quoted string
   * names the field in that message. castView likewise fails when the view's class does not match
   * the field type. A layout change that drops or retypes any of these views therefore breaks
   * binding at this point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
    target.headView = finder.castView(view, R.id.headView, "field 'headView'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.main_type, "field 'mainType'");
    target.mainType = finder.castView(view, R.id.main_type, "field 'mainType'");
    view = finder.findRequiredView(source, R.id.add_product, "field 'addProduct'");
    target.addProduct = finder.castView(view, R.id.add_product, "field 'addProduct'");
    view = finder.findRequiredView(source, R.id.store_preview, "field 'storePreview'");
    target.storePreview = finder.castView(view, R.id.store_preview, "field 'storePreview'");
    view = finder.findRequiredView(source, R.id.product_manage, "field 'productManage'");
    target.productManage = finder.castView(view, R.id.product_manage, "field 'productManage'");
    view = finder.findRequiredView(source, R.id.share_store, "field 'shareStore'");
    target.shareStore = finder.castView(view, R.id.share_store, "field 'shareStore'");
    view = finder.findRequiredView(source, R.id.store_order_manage, "field 'storeorderManage'");
    target.storeorderManage = finder.castView(view, R.id.store_order_manage, "field 'storeorderManage'");
    view = finder.findRequiredView(source, R.id.getorder_manage, "field 'getorderManage'");
    target.getorderManage = finder.castView(view, R.id.getorder_manage, "field 'getorderManage'");
    view = finder.findRequiredView(source, R.id.into_stores, "field 'intoStores'");
    target.intoStores = finder.castView(view, R.id.into_stores, "field 'intoStores'");
    // Several field names differ from their ids here and below: toolbar from brands_toolbar,
    // drawer from drawer_layout, kong from kongb, imageView from imageView5 and textView from
    // gys_tv. The id, not the field name, decides which view is found.
    view = finder.findRequiredView(source, R.id.brands_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.brands_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.ewm, "field 'ewm'");
    target.ewm = finder.castView(view, R.id.ewm, "field 'ewm'");
    view = finder.findRequiredView(source, R.id.xlb, "field 'xlb'");
    target.xlb = finder.castView(view, R.id.xlb, "field 'xlb'");
    view = finder.findRequiredView(source, R.id.xhb, "field 'xhb'");
    target.xhb = finder.castView(view, R.id.xhb, "field 'xhb'");
    view = finder.findRequiredView(source, R.id.gys, "field 'gys'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    view = finder.findRequiredView(source, R.id.pps, "field 'pps'");
    target.pps = finder.castView(view, R.id.pps, "field 'pps'");
    view = finder.findRequiredView(source, R.id.kongb, "field 'kong'");
    target.kong = finder.castView(view, R.id.kongb, "field 'kong'");
    view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView5, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.gys_tv, "field 'textView'");
    target.textView = finder.castView(view, R.id.gys_tv, "field 'textView'");
    view = finder.findRequiredView(source, R.id.zds, "field 'zds'");
    target.zds = finder.castView(view, R.id.zds, "field 'zds'");
  }

  /**
   * Drops every view reference set by bind, so the fragment keeps no view from the old layout once
   * this runs. Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.headView = null;
    target.storeName = null;
    target.mainType = null;
    target.addProduct = null;
    target.storePreview = null;
    target.productManage = null;
    target.shareStore = null;
    target.storeorderManage = null;
    target.getorderManage = null;
    target.intoStores = null;
    target.toolbar = null;
    target.drawer = null;
    target.ewm = null;
    target.xlb = null;
    target.xhb = null;
    target.gys = null;
    target.pps = null;
    target.kong = null;
    target.imageView = null;
    target.textView = null;
    target.zds = null;
  }
}
