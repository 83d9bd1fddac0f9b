/*
 * Shows a fixed About screen: onCreate sets the layout, binds the toolbar and sets it up, and
 * initView has nothing to do.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;

/**
 * @Description：关于我们界面（纯文字页面）
 */
public class AboutXFTActivity extends BaseActivity {

    @Bind(R.id.about_xft_toolbar)
    Toolbar toolbar;

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_xft);
        // Must come after setContentView, because the toolbar is looked up in the inflated layout,
        // and before initToolBar, which needs the toolbar.
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();
    }
}
