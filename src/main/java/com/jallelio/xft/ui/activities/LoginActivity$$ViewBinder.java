/*
 * Copies six views from the login layout into LoginActivity's fields with ButterKnife, and clears
 * them again on unbind. bind pairs each resource id with one field, and unbind nulls the same six
 * fields so the activity keeps no view references afterwards.
 */
package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jallelio.xft.R;

public class LoginActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.LoginActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView looks up the id in source and fails with the quoted field name if the
   * view is absent. castView then casts it to the field's declared type, so the field registerTv
   * receives the view with id registerBtn.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accountEt, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.accountEt, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.passwordEt, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.passwordEt, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerTv'");
    target.registerTv = finder.castView(view, R.id.registerBtn, "field 'registerTv'");
    view = finder.findRequiredView(source, R.id.understand_xtf, "field 'understandXFT'");
    target.understandXFT = finder.castView(view, R.id.understand_xtf, "field 'understandXFT'");
    view = finder.findRequiredView(source, R.id.forgot_pwd, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forgot_pwd, "field 'forgetPwd'");
  }

  @Override public void unbind(T target) {
    target.accountEt = null;
    target.passwordEt = null;
    target.loginBtn = null;
    target.registerTv = null;
    target.understandXFT = null;
    target.forgetPwd = null;
  }
}
