/*
 * Puts the views of a MaterialProductChange screen into its fields, then lets them go again. bind
 * walks a fixed list of layout ids. For each id it asks the ButterKnife Finder to find the view
 * under source, casts it to the field's declared type and stores it on target. unbind later sets
 * those same fields back to null. Target code may rely on these fields only between bind and
 * unbind, and the fields must not be private, because this class in the same package assigns them
 * directly.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

/**
 * T is a type parameter, so the same binder also serves any subclass of MaterialProductChange. T
 * fixes which fields must exist and what types they have.
 */
public class MaterialProductChange$$ViewBinder<T extends MaterialProductChange> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id takes two steps. findRequiredView throws when source holds no view under that id,
     * and castView throws when the view found is not the field's type. The quoted string names the
     * field in either error. Because the steps run in order, a failure partway leaves the earlier
     * fields set and the later ones untouched.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One holder is reused for every lookup. Its value only matters between each find and the
        // cast that follows it.
        View view;
        // This screen's toolbar is looked up under R.id.change_toolbar rather than a plain toolbar
        // id, so the layout used with this binder must declare that id.
        view = finder.findRequiredView(source, R.id.change_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.change_toolbar, "field 'toolbar'");
        // Field names and ids need not match (name_et goes into name). In errors, the description
        // string is what identifies the field.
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
        view = finder.findRequiredView(source, R.id.type_tv, "field 'textView'");
        target.textView = finder.castView(view, R.id.type_tv, "field 'textView'");
        view = finder.findRequiredView(source, R.id.up_btn, "field 'upBtn'");
        target.upBtn = finder.castView(view, R.id.up_btn, "field 'upBtn'");
        view = finder.findRequiredView(source, R.id.price_type, "field 'priceType'");
        target.priceType = finder.castView(view, R.id.price_type, "field 'priceType'");
        view = finder.findRequiredView(source, R.id.price_choose, "field 'priceChoose'");
        target.priceChoose = finder.castView(view, R.id.price_choose, "field 'priceChoose'");
        view = finder.findRequiredView(source, R.id.price, "field 'priceTV'");
        target.priceTV = finder.castView(view, R.id.price, "field 'priceTV'");
        // The price ids pair up as price1/price11, price2/price22 and price3/price33, and each id
        // feeds exactly one field. castView checks only the type, so two views of the same type
        // with swapped ids would bind without any error.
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
        // postage and youfei are bound only here. The launch binder below has no lookups for these
        // two fields.
        view = finder.findRequiredView(source, R.id.postage, "field 'postageLayout'");
        target.postageLayout = finder.castView(view, R.id.postage, "field 'postageLayout'");
        view = finder.findRequiredView(source, R.id.youfei, "field 'youfei'");
        target.youfei = finder.castView(view, R.id.youfei, "field 'youfei'");
        view = finder.findRequiredView(source, R.id.who_look_layout, "field 'whoLookBtn'");
        target.whoLookBtn = finder.castView(view, R.id.who_look_layout, "field 'whoLookBtn'");
        view = finder.findRequiredView(source, R.id.who_look, "field 'wl_et'");
        target.wl_et = finder.castView(view, R.id.who_look, "field 'wl_et'");
        view = finder.findRequiredView(source, R.id.composition, "field 'compositionEt'");
        target.compositionEt = finder.castView(view, R.id.composition, "field 'compositionEt'");
        view = finder.findRequiredView(source, R.id.purpose, "field 'purposeEt'");
        target.purposeEt = finder.castView(view, R.id.purpose, "field 'purposeEt'");
        view = finder.findRequiredView(source, R.id.process, "field 'processEt'");
        target.processEt = finder.castView(view, R.id.process, "field 'processEt'");
        view = finder.findRequiredView(source, R.id.remind_who_see, "field 'remindWS'");
        target.remindWS = finder.castView(view, R.id.remind_who_see, "field 'remindWS'");
        view = finder.findRequiredView(source, R.id.look, "field 'look_et'");
        target.look_et = finder.castView(view, R.id.look, "field 'look_et'");
        view = finder.findRequiredView(source, R.id.new_style_btn, "field 'newStyleBtn'");
        target.newStyleBtn = finder.castView(view, R.id.new_style_btn, "field 'newStyleBtn'");
        // inventoyrBtn is spelled the same in the field, in this description string and in unbind.
        // If the field is renamed, all three must change together.
        view = finder.findRequiredView(source, R.id.inventory_btn, "field 'inventoyrBtn'");
        target.inventoyrBtn = finder.castView(view, R.id.inventory_btn, "field 'inventoyrBtn'");
        view = finder.findRequiredView(source, R.id.list_Lin1, "field 'listLin1'");
        target.listLin1 = finder.castView(view, R.id.list_Lin1, "field 'listLin1'");
        view = finder.findRequiredView(source, R.id.list_Lin2, "field 'listLin2'");
        target.listLin2 = finder.castView(view, R.id.list_Lin2, "field 'listLin2'");
        view = finder.findRequiredView(source, R.id.add_property, "field 'addProperty'");
        target.addProperty = finder.castView(view, R.id.add_property, "field 'addProperty'");
        view = finder.findRequiredView(source, R.id.add_property2, "field 'addProperty2'");
        target.addProperty2 = finder.castView(view, R.id.add_property2, "field 'addProperty2'");
        view = finder.findRequiredView(source, R.id.generate_sku, "field 'generateBtn'");
        target.generateBtn = finder.castView(view, R.id.generate_sku, "field 'generateBtn'");
        view = finder.findRequiredView(source, R.id.sales_property_layout, "field 'saleLayout'");
        target.saleLayout = finder.castView(view, R.id.sales_property_layout, "field 'saleLayout'");
        view = finder.findRequiredView(source, R.id.generate_sales_property_layout, "field 'generateSaleLayout'");
        target.generateSaleLayout = finder.castView(view, R.id.generate_sales_property_layout, "field 'generateSaleLayout'");
        // If the layout's view under sale_listview is not of the field's declared type, castView
        // throws here at bind time rather than failing later.
        view = finder.findRequiredView(source, R.id.sale_listview, "field 'saleListView'");
        target.saleListView = finder.castView(view, R.id.sale_listview, "field 'saleListView'");
        view = finder.findRequiredView(source, R.id.property_name, "field 'propertyName'");
        target.propertyName = finder.castView(view, R.id.property_name, "field 'propertyName'");
        view = finder.findRequiredView(source, R.id.property_name2, "field 'propertyName2'");
        target.propertyName2 = finder.castView(view, R.id.property_name2, "field 'propertyName2'");
        view = finder.findRequiredView(source, R.id.change_sale_property, "field 'changeSpBtn'");
        target.changeSpBtn = finder.castView(view, R.id.change_sale_property, "field 'changeSpBtn'");
        view = finder.findRequiredView(source, R.id.change_sku, "field 'changeSkuBtn'");
        target.changeSkuBtn = finder.castView(view, R.id.change_sku, "field 'changeSkuBtn'");
    }

    /**
     * Drops each reference that bind stored, so the target no longer holds the view tree; the
     * views themselves are left unchanged. Any target code that reads these fields after this call
     * sees null.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.name = null;
        target.modelno = null;
        target.unit = null;
        target.desc = null;
        target.remark = null;
        target.typeLayout = null;
        target.textView = null;
        target.upBtn = null;
        target.priceType = null;
        target.priceChoose = null;
        target.priceTV = null;
        target.pc1 = null;
        target.pc11 = null;
        target.pc2 = null;
        target.pc22 = null;
        target.pc3 = null;
        target.pc33 = null;
        target.priceet1 = null;
        target.priceet2 = null;
        target.priceet3 = null;
        target.postageLayout = null;
        target.youfei = null;
        target.whoLookBtn = null;
        target.wl_et = null;
        target.compositionEt = null;
        target.purposeEt = null;
        target.processEt = null;
        target.remindWS = null;
        target.look_et = null;
        target.newStyleBtn = null;
        target.inventoyrBtn = null;
        target.listLin1 = null;
        target.listLin2 = null;
        target.addProperty = null;
        target.addProperty2 = null;
        target.generateBtn = null;
        target.saleLayout = null;
        target.generateSaleLayout = null;
        target.saleListView = null;
        target.propertyName = null;
        target.propertyName2 = null;
        target.changeSpBtn = null;
        // A field added to bind without a matching line here would stay referenced after
        // unbinding.
        target.changeSkuBtn = null;
    }
}
