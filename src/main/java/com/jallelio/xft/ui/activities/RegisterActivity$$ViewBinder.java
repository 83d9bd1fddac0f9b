/*
 * Connects RegisterActivity's five view fields, the toolbar, three text inputs and the register
 * button, to the views with matching ids in the source, and clears them in unbind. Each lookup
 * carries the field's name, so a missing id or a view of the wrong class fails naming that field.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class RegisterActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.register_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.check_pwd, "field 'checkPwd'");
    target.checkPwd = finder.castView(view, R.id.check_pwd, "field 'checkPwd'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
  }

  /**
   * Nulling all five fields drops the activity's hold on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.phoneEt = null;
    target.pwdEt = null;
    target.checkPwd = null;
    target.registerBtn = null;
  }
}
