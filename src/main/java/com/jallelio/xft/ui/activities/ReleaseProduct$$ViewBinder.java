/*
 * Connects the view fields of a ReleaseProduct to widgets in its layout through ButterKnife's
 * ViewBinder contract, and later detaches them. bind looks up fifty resource ids in the given
 * source, checks each widget's class and stores it straight into a field of the target. unbind
 * sets those same fifty fields back to null. The binder keeps no state of its own, so the target's
 * fields are the only shared state: they hold widgets only between a bind call and the next
 * unbind.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.constans.MyListView;

/**
 * The type parameter lets this binder fill ReleaseProduct or any subclass of it. Fields are
 * written directly, so each one must be visible from this package; none of them may be private.
 */
public class ReleaseProduct$$ViewBinder<T extends ReleaseProduct> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line asks the finder for an id in source, and findRequiredView throws an exception
     * naming the quoted field instead of returning null. castView then checks the widget's class,
     * again failing with that field name in the message. Lines run top to bottom, so if the lookup
     * for R.id.price2 fails, toolbar through pc11 are already assigned and pc2 onward keep their
     * old values.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id appears twice: the first finds the view, the second only describes it if the cast
        // fails. When a layout id is renamed, both must change together, along with the quoted
        // field text.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_et, "field 'name'"), R.id.name_et, "field 'name'");
        target.modelno = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.modelno, "field 'modelno'"), R.id.modelno, "field 'modelno'");
        target.unit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.unit, "field 'unit'"), R.id.unit, "field 'unit'");
        target.desc = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
        target.remark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.remark, "field 'remark'"), R.id.remark, "field 'remark'");
        target.typeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'"), R.id.type_layout, "field 'typeLayout'");
        // The widget stored in textView is an EditText found under type_tv. The field in
        // ReleaseProduct must therefore be declared as EditText or a supertype of it for this
        // assignment to compile.
        target.textView = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.type_tv, "field 'textView'"), R.id.type_tv, "field 'textView'");
        target.upBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.up_btn, "field 'upBtn'"), R.id.up_btn, "field 'upBtn'");
        target.backBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.productSortBtn, "field 'backBtn'"), R.id.productSortBtn, "field 'backBtn'");
        target.priceChoose = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.price_choose, "field 'priceChoose'"), R.id.price_choose, "field 'priceChoose'");
        target.priceTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'priceTV'"), R.id.price, "field 'priceTV'");
        target.priceType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.price_type, "field 'priceType'"), R.id.price_type, "field 'priceType'");
        // These six lines bind three pairs, each an EditText followed by a TextView (price1 with
        // price11, and so on). The three lines after them bind three more EditText views. All nine
        // ids must exist in the layout or bind throws.
        target.pc1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.price1, "field 'pc1'"), R.id.price1, "field 'pc1'");
        target.pc11 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price11, "field 'pc11'"), R.id.price11, "field 'pc11'");
        target.pc2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.price2, "field 'pc2'"), R.id.price2, "field 'pc2'");
        target.pc22 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price22, "field 'pc22'"), R.id.price22, "field 'pc22'");
        target.pc3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.price3, "field 'pc3'"), R.id.price3, "field 'pc3'");
        target.pc33 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price33, "field 'pc33'"), R.id.price33, "field 'pc33'");
        target.priceet1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.priceet1, "field 'priceet1'"), R.id.priceet1, "field 'priceet1'");
        target.priceet2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.priceet2, "field 'priceet2'"), R.id.priceet2, "field 'priceet2'");
        target.priceet3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.priceet3, "field 'priceet3'"), R.id.priceet3, "field 'priceet3'");
        target.whoLookBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.who_look_layout, "field 'whoLookBtn'"), R.id.who_look_layout, "field 'whoLookBtn'");
        target.remindWS = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.remind_who_see, "field 'remindWS'"), R.id.remind_who_see, "field 'remindWS'");
        target.remindES = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.remind_every_see, "field 'remindES'"), R.id.remind_every_see, "field 'remindES'");
        target.wl_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.who_look, "field 'wl_et'"), R.id.who_look, "field 'wl_et'");
        target.el_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.every_look, "field 'el_et'"), R.id.every_look, "field 'el_et'");
        target.look_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.look, "field 'look_et'"), R.id.look, "field 'look_et'");
        target.sizesEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.sizes, "field 'sizesEt'"), R.id.sizes, "field 'sizesEt'");
        target.brandEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.brand, "field 'brandEt'"), R.id.brand, "field 'brandEt'");
        target.fabricEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.fabric, "field 'fabricEt'"), R.id.fabric, "field 'fabricEt'");
        target.newStyleBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.new_style_btn, "field 'newStyleBtn'"), R.id.new_style_btn, "field 'newStyleBtn'");
        target.inventoyrBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.inventory_btn, "field 'inventoyrBtn'"), R.id.inventory_btn, "field 'inventoyrBtn'");
        target.listLin1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.list_Lin1, "field 'listLin1'"), R.id.list_Lin1, "field 'listLin1'");
        target.listLin2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.list_Lin2, "field 'listLin2'"), R.id.list_Lin2, "field 'listLin2'");
        target.addProperty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_property, "field 'addProperty'"), R.id.add_property, "field 'addProperty'");
        target.addProperty2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_property2, "field 'addProperty2'"), R.id.add_property2, "field 'addProperty2'");
        // generateBtn must be a Button, while newStyleBtn and inventoyrBtn above only need to be
        // TextViews. The cast demands just those classes, so any subclass placed in the layout
        // also passes.
        target.generateBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.generate_sku, "field 'generateBtn'"), R.id.generate_sku, "field 'generateBtn'");
        target.saleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sales_property_layout, "field 'saleLayout'"), R.id.sales_property_layout, "field 'saleLayout'");
        target.generateSaleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.generate_sales_property_layout, "field 'generateSaleLayout'"), R.id.generate_sales_property_layout, "field 'generateSaleLayout'");
        // The view under sale_listview must be an instance of MyListView from the constans
        // package. A widget of any other class under that id fails castView.
        target.saleListView = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.sale_listview, "field 'saleListView'"), R.id.sale_listview, "field 'saleListView'");
        target.propertyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.property_name, "field 'propertyName'"), R.id.property_name, "field 'propertyName'");
        target.propertyName2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.property_name2, "field 'propertyName2'"), R.id.property_name2, "field 'propertyName2'");
        target.attributeTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.attribute1, "field 'attributeTv1'"), R.id.attribute1, "field 'attributeTv1'");
        target.attributeTv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.attribute2, "field 'attributeTv2'"), R.id.attribute2, "field 'attributeTv2'");
        target.changeSpBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.change_sale_property, "field 'changeSpBtn'"), R.id.change_sale_property, "field 'changeSpBtn'");
        target.changeSkuBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.change_sku, "field 'changeSkuBtn'"), R.id.change_sku, "field 'changeSkuBtn'");
        // The name dataTimeLaout is used as it stands. Renaming the field in ReleaseProduct means
        // changing it here, in its description string, and in unbind.
        target.dataTimeLaout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.data_time_layout, "field 'dataTimeLaout'"), R.id.data_time_layout, "field 'dataTimeLaout'");
        target.startTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.start_time, "field 'startTime'"), R.id.start_time, "field 'startTime'");
        target.endTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.end_time, "field 'endTime'"), R.id.end_time, "field 'endTime'");
    }

    /**
     * unbind clears, in the same order, every one of the fifty fields that bind assigned, so the
     * target stops holding its widgets. The views themselves are left untouched. Nothing checks
     * whether bind ran first, so calling it on an unbound target just writes nulls.
     */
    @Override
    public void unbind(T target) {
        // Once these assignments run, any code in the target that dereferences one of these fields
        // without a null check throws a NullPointerException.
        target.toolbar = null;
        target.name = null;
        target.modelno = null;
        target.unit = null;
        target.desc = null;
        target.remark = null;
        target.typeLayout = null;
        target.textView = null;
        target.upBtn = null;
        target.backBtn = null;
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
        target.remindWS = null;
        target.remindES = null;
        target.wl_et = null;
        target.el_et = null;
        target.look_et = null;
        target.sizesEt = null;
        target.brandEt = null;
        target.fabricEt = null;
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
        target.attributeTv1 = null;
        target.attributeTv2 = null;
        target.changeSpBtn = null;
        target.changeSkuBtn = null;
        target.dataTimeLaout = null;
        target.startTime = null;
        // endTime is the last field both here and in bind. A binding added to bind needs a
        // matching null assignment here, or the target keeps referencing that view after unbind.
        target.endTime = null;
    }
}
