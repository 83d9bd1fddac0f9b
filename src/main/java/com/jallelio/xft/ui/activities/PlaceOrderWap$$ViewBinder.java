/*
 * Connects PlaceOrderWap's six annotated view fields to its inflated layout for ButterKnife. bind
 * finds each view by resource id and casts it into the matching field. unbind clears the same
 * fields, so the activity no longer holds the views.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class PlaceOrderWap$$ViewBinder<T extends PlaceOrderWap> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.po_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.po_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_layout, "field 'webLayout'");
    target.webLayout = finder.castView(view, R.id.web_layout, "field 'webLayout'");
    view = finder.findRequiredView(source, R.id.imageView28, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.imageView28, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.proname, "field 'pronameTv'");
    target.pronameTv = finder.castView(view, R.id.proname, "field 'pronameTv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webLayout = null;
    target.productImg = null;
    target.priceTv = null;
    target.pronameTv = null;
    target.webView = null;
  }
}
