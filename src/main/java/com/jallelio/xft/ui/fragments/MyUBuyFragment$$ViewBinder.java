/*
 * Copies each view the fragment needs out of an inflated layout into the fragment's fields, and
 * later clears them again. MyUBuyFragment.onCreateView calls ButterKnife.bind with the inflated
 * root, which runs bind here with that root as source. unbind is the reverse step, so both methods
 * must cover the same thirteen fields.
 */
package com.jallelio.xft.ui.fragments;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

/**
 * The type parameter lets the same binder fill the fields of MyUBuyFragment or of any subclass. It
 * can write them directly because those fields are package-private and this class is in the same
 * package.
 */
public class MyUBuyFragment$$ViewBinder<T extends MyUBuyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id is looked up with findRequiredView, which throws with the given field text in
        // its message if the layout lacks that id. castView then turns the View into the field's
        // declared type, such as WebView, Toolbar, DrawerLayout, ImageView, TextView or
        // RelativeLayout.
        View view;
        view = finder.findRequiredView(source, R.id.buy_web, "field 'webView'");
        target.webView = finder.castView(view, R.id.buy_web, "field 'webView'");
        view = finder.findRequiredView(source, R.id.relativeLayout7, "field 'ubuyBtn'");
        target.ubuyBtn = finder.castView(view, R.id.relativeLayout7, "field 'ubuyBtn'");
        view = finder.findRequiredView(source, R.id.myubuy_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.myubuy_toolbar, "field 'toolbar'");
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
        view = finder.findRequiredView(source, R.id.draw_image, "field 'drawImgl'");
        target.drawImgl = finder.castView(view, R.id.draw_image, "field 'drawImgl'");
        view = finder.findRequiredView(source, R.id.draw_text, "field 'drawText'");
        target.drawText = finder.castView(view, R.id.draw_text, "field 'drawText'");
        view = finder.findRequiredView(source, R.id.zds, "field 'zds'");
        target.zds = finder.castView(view, R.id.zds, "field 'zds'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.ubuyBtn = null;
        target.toolbar = null;
        target.drawer = null;
        target.ewm = null;
        target.xlb = null;
        target.xhb = null;
        target.gys = null;
        target.pps = null;
        target.kong = null;
        target.drawImgl = null;
        target.drawText = null;
        target.zds = null;
    }
}
