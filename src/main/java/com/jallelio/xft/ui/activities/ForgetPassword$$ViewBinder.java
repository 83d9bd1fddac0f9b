package com.jallelio.xft.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class ForgetPassword$$ViewBinder<T extends com.jallelio.xft.ui.activities.ForgetPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.forget_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.check_pwd, "field 'checkPwd'");
    target.checkPwd = finder.castView(view, R.id.check_pwd, "field 'checkPwd'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit_btn, "field 'submit'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.phoneEt = null;
    target.newPwd = null;
    target.checkPwd = null;
    target.submit = null;
  }
}
