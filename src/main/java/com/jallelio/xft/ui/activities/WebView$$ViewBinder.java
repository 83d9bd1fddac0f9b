/*
 * Connects the WebView activity's toolbar, title text and page view to their layout ids. bind
 * requires each view and casts it to the field's type, and unbind clears all three fields.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class WebView$$ViewBinder<T extends WebView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.web_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The webview id fills a field of the platform type android.webkit.WebView, which is not this
    // activity class of the same simple name.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.webView = null;
  }
}
