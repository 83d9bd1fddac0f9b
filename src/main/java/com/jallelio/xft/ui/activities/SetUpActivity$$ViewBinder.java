/*
 * Looks up eight required views by id in the source and casts each into the matching field of a
 * SetUpActivity target; unbind sets the same eight fields back to null. Every lookup is required,
 * so the layout passed in must contain all of these ids, each with a compatible view type.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

public class SetUpActivity$$ViewBinder<T extends com.jallelio.xft.ui.activities.SetUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_up_toolbar, "field 'toolBar'");
    target.toolBar = (Toolbar) finder.castView(view, R.id.set_up_toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn'");
    target.logoutBtn = (Button) finder.castView(view, R.id.logout_btn, "field 'logoutBtn'");
    view = finder.findRequiredView(source, R.id.hc_tv, "field 'hcTv'");
    target.hcTv = (TextView) finder.castView(view, R.id.hc_tv, "field 'hcTv'");
    view = finder.findRequiredView(source, R.id.clean, "field 'cleanBtn'");
    // The row with id clean is stored as cleanBtn and is a RelativeLayout rather than a Button,
    // like the other settings rows.
    target.cleanBtn = (RelativeLayout) finder.castView(view, R.id.clean, "field 'cleanBtn'");
    view = finder.findRequiredView(source, R.id.about_xft, "field 'about_us'");
    target.about_us = (RelativeLayout) finder.castView(view, R.id.about_xft, "field 'about_us'");
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn'");
    target.feedbackBtn = (RelativeLayout) finder.castView(view, R.id.feedback_btn, "field 'feedbackBtn'");
    view = finder.findRequiredView(source, R.id.updata_pwd, "field 'updataPwdBtn'");
    target.updataPwdBtn = (RelativeLayout) finder.castView(view, R.id.updata_pwd, "field 'updataPwdBtn'");
    view = finder.findRequiredView(source, R.id.terms_service, "field 'termsService'");
    target.termsService = (RelativeLayout) finder.castView(view, R.id.terms_service, "field 'termsService'");
  }

  /**
   * Clears only the fields bind set, dropping the activity's references to those views.
   */
  @Override public void unbind(T target) {
    target.toolBar = null;
    target.logoutBtn = null;
    target.hcTv = null;
    target.cleanBtn = null;
    target.about_us = null;
    target.feedbackBtn = null;
    target.updataPwdBtn = null;
    target.termsService = null;
  }
}
