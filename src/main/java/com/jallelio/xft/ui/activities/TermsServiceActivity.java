/*
 * Shows a static terms screen: onCreate sets the layout, binds the toolbar, passes it to
 * initToolBar and calls an empty initView, so all of the content comes from the layout itself.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;

/**
 * @Description：服务条款界面（纯文字页面）
 */
public class TermsServiceActivity extends BaseActivity {

    @Bind(R.id.terms_toolbar)
    Toolbar toolbar;

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_service);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }
}
