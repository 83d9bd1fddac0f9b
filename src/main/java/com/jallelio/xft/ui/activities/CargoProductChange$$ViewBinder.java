/*
 * Wires the views of a screen into the fields of a CargoProductChange target, and later lets them
 * go again. bind looks up each view in source by its resource id through the Finder, casts it to
 * the declared type of the matching field and stores it there. unbind sets the same fields back to
 * null. bind must run after the target's layout is in place and before any of these fields is
 * read, and unbind comes after bind.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

/**
 * The type parameter lets one binder serve CargoProductChange or any subclass of it, but only the
 * fields declared on CargoProductChange are touched.
 */
public class CargoProductChange$$ViewBinder<T extends com.jallelio.xft.ui.activities.CargoProductChange> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view goes straight into castView, so no
    // view outlives the step that assigns it.
    View view;
    // If source has no view with this id, findRequiredView makes the whole bind throw with the
    // quoted field name in the message. A layout missing any of these ids therefore stops the
    // screen at bind time instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.cargo_toolbar, "field 'toolbar'");
    // castView casts to the type of the assigned field. A view of the wrong class raises an
    // exception carrying the same field description, instead of a bare ClassCastException
    // surfacing later.
    target.toolbar = finder.castView(view, R.id.cargo_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'name'");
    target.name = finder.castView(view, R.id.name_et, "field 'name'");
    view = finder.findRequiredView(source, R.id.modelno, "field 'modelno'");
    target.modelno = finder.castView(view, R.id.modelno, "field 'modelno'");
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.type_layout, "field 'typeLayout'");
    // Here the id and the field name differ (type_tv goes into category), as they do for look,
    // price and who_look_layout. The quoted description always names the field, so error messages
    // point at the field rather than the id.
    view = finder.findRequiredView(source, R.id.type_tv, "field 'category'");
    target.category = finder.castView(view, R.id.type_tv, "field 'category'");
    view = finder.findRequiredView(source, R.id.up_btn, "field 'upBtn'");
    target.upBtn = finder.castView(view, R.id.up_btn, "field 'upBtn'");
    view = finder.findRequiredView(source, R.id.look, "field 'look_et'");
    target.look_et = finder.castView(view, R.id.look, "field 'look_et'");
    view = finder.findRequiredView(source, R.id.price_choose, "field 'priceChoose'");
    target.priceChoose = finder.castView(view, R.id.price_choose, "field 'priceChoose'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.price, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.price_type, "field 'priceType'");
    target.priceType = finder.castView(view, R.id.price_type, "field 'priceType'");
    // The price views come in id pairs, such as price1 with price11, and each goes into its own
    // field. If two views share a type, swapping their ids here would still compile and bind
    // without error, so keep each id with its own field.
    view = finder.findRequiredView(source, R.id.price1, "field 'pc1'");
    target.pc1 = finder.castView(view, R.id.price1, "field 'pc1'");
    view = finder.findRequiredView(source, R.id.price11, "field 'pc11'");
    target.pc11 = finder.castView(view, R.id.price11, "field 'pc11'");
    view = finder.findRequiredView(source, R.id.price2, "field 'pc2'");
    target.pc2 = finder.castView(view, R.id.price2, "field 'pc2'");
    view = finder.findRequiredView(source, R.id.price22, "field 'pc22'");
    target.pc22 = finder.castView(view, R.id.price22, "field 'pc22'");
    view = finder.findRequiredView(source, R.id.price3, "field 'pc3'");
    target.pc3 = finder.castView(view, R.id.price3, "field 'pc3'");
    view = finder.findRequiredView(source, R.id.price33, "field 'pc33'");
    target.pc33 = finder.castView(view, R.id.price33, "field 'pc33'");
    view = finder.findRequiredView(source, R.id.priceet1, "field 'priceet1'");
    target.priceet1 = finder.castView(view, R.id.priceet1, "field 'priceet1'");
    view = finder.findRequiredView(source, R.id.priceet2, "field 'priceet2'");
    target.priceet2 = finder.castView(view, R.id.priceet2, "field 'priceet2'");
    view = finder.findRequiredView(source, R.id.priceet3, "field 'priceet3'");
    target.priceet3 = finder.castView(view, R.id.priceet3, "field 'priceet3'");
    view = finder.findRequiredView(source, R.id.who_look_layout, "field 'whoLookBtn'");
    target.whoLookBtn = finder.castView(view, R.id.who_look_layout, "field 'whoLookBtn'");
    view = finder.findRequiredView(source, R.id.who_look, "field 'wl_et'");
    target.wl_et = finder.castView(view, R.id.who_look, "field 'wl_et'");
    view = finder.findRequiredView(source, R.id.sizes, "field 'sizesEt'");
    target.sizesEt = finder.castView(view, R.id.sizes, "field 'sizesEt'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brandEt'");
    target.brandEt = finder.castView(view, R.id.brand, "field 'brandEt'");
    view = finder.findRequiredView(source, R.id.remind_who_see, "field 'remindWS'");
    target.remindWS = finder.castView(view, R.id.remind_who_see, "field 'remindWS'");
    view = finder.findRequiredView(source, R.id.data_time_layout, "field 'dataTimeLaout'");
    target.dataTimeLaout = finder.castView(view, R.id.data_time_layout, "field 'dataTimeLaout'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.property_name, "field 'propertyName'");
    target.propertyName = finder.castView(view, R.id.property_name, "field 'propertyName'");
    view = finder.findRequiredView(source, R.id.property_name2, "field 'propertyName2'");
    target.propertyName2 = finder.castView(view, R.id.property_name2, "field 'propertyName2'");
    view = finder.findRequiredView(source, R.id.attribute1, "field 'attributeTv1'");
    target.attributeTv1 = finder.castView(view, R.id.attribute1, "field 'attributeTv1'");
    view = finder.findRequiredView(source, R.id.attribute2, "field 'attributeTv2'");
    target.attributeTv2 = finder.castView(view, R.id.attribute2, "field 'attributeTv2'");
    // The list view and the layouts below are bound just like the text views. Binding attaches no
    // adapter or listener, so the target has to set those up after bind returns.
    view = finder.findRequiredView(source, R.id.sale_listview, "field 'saleListView'");
    target.saleListView = finder.castView(view, R.id.sale_listview, "field 'saleListView'");
    view = finder.findRequiredView(source, R.id.sales_property_layout, "field 'saleLayout'");
    target.saleLayout = finder.castView(view, R.id.sales_property_layout, "field 'saleLayout'");
    view = finder.findRequiredView(source, R.id.generate_sales_property_layout, "field 'generateSaleLayout'");
    target.generateSaleLayout = finder.castView(view, R.id.generate_sales_property_layout, "field 'generateSaleLayout'");
    view = finder.findRequiredView(source, R.id.change_sale_property, "field 'changeSpBtn'");
    target.changeSpBtn = finder.castView(view, R.id.change_sale_property, "field 'changeSpBtn'");
    view = finder.findRequiredView(source, R.id.change_sku, "field 'changeSkuBtn'");
    target.changeSkuBtn = finder.castView(view, R.id.change_sku, "field 'changeSkuBtn'");
    view = finder.findRequiredView(source, R.id.add_property, "field 'addProperty'");
    target.addProperty = finder.castView(view, R.id.add_property, "field 'addProperty'");
    view = finder.findRequiredView(source, R.id.add_property2, "field 'addProperty2'");
    target.addProperty2 = finder.castView(view, R.id.add_property2, "field 'addProperty2'");
    view = finder.findRequiredView(source, R.id.list_Lin1, "field 'listLin1'");
    target.listLin1 = finder.castView(view, R.id.list_Lin1, "field 'listLin1'");
    view = finder.findRequiredView(source, R.id.list_Lin2, "field 'listLin2'");
    target.listLin2 = finder.castView(view, R.id.list_Lin2, "field 'listLin2'");
    view = finder.findRequiredView(source, R.id.new_style_btn, "field 'newStyleBtn'");
    target.newStyleBtn = finder.castView(view, R.id.new_style_btn, "field 'newStyleBtn'");
    view = finder.findRequiredView(source, R.id.inventory_btn, "field 'inventoyrBtn'");
    target.inventoyrBtn = finder.castView(view, R.id.inventory_btn, "field 'inventoyrBtn'");
    view = finder.findRequiredView(source, R.id.generate_sku, "field 'generateBtn'");
    // This is the last of 46 lookups, and every one is required. bind either sets all 46 fields,
    // or throws partway through with the earlier fields already set.
    target.generateBtn = finder.castView(view, R.id.generate_sku, "field 'generateBtn'");
  }

  /**
   * unbind clears every field that bind set, in the same order. The target then no longer keeps
   * the views, and through them their context, reachable after teardown, and reading any of these
   * fields afterwards gives null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.name = null;
    target.modelno = null;
    target.unit = null;
    target.desc = null;
    target.remark = null;
    target.typeLayout = null;
    target.category = null;
    target.upBtn = null;
    target.look_et = null;
    target.priceChoose = null;
    target.priceTV = null;
    target.priceType = null;
    target.pc1 = null;
    target.pc11 = null;
    target.pc2 = null;
    target.pc22 = null;
    target.pc3 = null;
    target.pc33 = null;
    target.priceet1 = null;
    target.priceet2 = null;
    target.priceet3 = null;
    target.whoLookBtn = null;
    target.wl_et = null;
    target.sizesEt = null;
    target.brandEt = null;
    target.remindWS = null;
    target.dataTimeLaout = null;
    target.startTime = null;
    target.endTime = null;
    target.propertyName = null;
    target.propertyName2 = null;
    target.attributeTv1 = null;
    target.attributeTv2 = null;
    target.saleListView = null;
    target.saleLayout = null;
    target.generateSaleLayout = null;
    target.changeSpBtn = null;
    target.changeSkuBtn = null;
    target.addProperty = null;
    target.addProperty2 = null;
    target.listLin1 = null;
    target.listLin2 = null;
    target.newStyleBtn = null;
    target.inventoyrBtn = null;
    // The field list here must match bind one for one. A field added to bind but not here would
    // keep its view after unbind.
    target.generateBtn = null;
  }
}
