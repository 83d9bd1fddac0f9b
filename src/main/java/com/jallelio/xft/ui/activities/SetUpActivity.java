/*
 * Settings screen that shows the size of the XFT_Cache directory, empties it on request, opens the
 * password, terms and about screens, and offers logout when logged in. onCreate binds views before
 * initView wires the clicks, so the fields are non-null by the time the listeners are set.
 */
package com.jallelio.xft.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.tools.FileUtils;
import com.jallelio.xft.tools.PreferencesKeeper;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.simple.eventbus.EventBus;

public class SetUpActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.hc_tv)
    TextView hcTv;
    @Bind(R.id.clean)
    RelativeLayout cleanBtn;
    @Bind(R.id.about_xft)
    RelativeLayout about_us;
    @Bind(R.id.feedback_btn)
    RelativeLayout feedbackBtn;
    @Bind(R.id.updata_pwd)
    RelativeLayout updataPwdBtn;
    @Bind(R.id.terms_service)
    RelativeLayout termsService;
    @Bind(R.id.logout_btn)
    Button logoutBtn;
    private File cacheDir;
    @Bind(R.id.set_up_toolbar)
    Toolbar toolBar;

    @Override
    public void initView() {

        termsService.setOnClickListener(this);
        updataPwdBtn.setOnClickListener(this);
        // Resolved once here and reused by cleanCache; getSize resolves the same directory again
        // from the application context.
        cacheDir = StorageUtils.getOwnCacheDirectory(this, "XFT_Cache");
        getSize();
        log("是否登入" + getLoginStatus());
        // Logout can only be clicked when getLoginStatus() is true; otherwise the button is hidden
        // but still takes up layout space.
        if (getLoginStatus()) {
            logoutBtn.setVisibility(View.VISIBLE);
            logoutBtn.setOnClickListener(this);


        } else {
            logoutBtn.setOnClickListener(null);
            logoutBtn.setVisibility(View.INVISIBLE);
        }


        cleanBtn.setOnClickListener(this);
        about_us.setOnClickListener(this);
        feedbackBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        ButterKnife.bind(this);
        super.initToolBar(this, toolBar);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updata_pwd:
                startAct(PasswordChange.class);
                break;
            case R.id.clean:
                cleanCache();
                break;
            case R.id.terms_service:
                startAct(TermsServiceActivity.class);
                break;
            case R.id.about_xft:
                startAct(AboutXFTActivity.class);
                break;
            case R.id.logout_btn:
               exit();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the stored user preference, posts the "exit" event under the "exit" tag to other
     * subscribers, then closes this screen.
     */
    private void exit() {
        PreferencesKeeper pk = new PreferencesKeeper(this);
        pk.clearPreference(UserJsonModel.Other.class.getName());
        EventBus.getDefault().post("exit","exit");
        onBackPressed();
    }

    private void getSize() {
        // Any failure while measuring is only printed and leaves the previous text in place.
        try {
            double dataSize = FileUtils.getFolderSize(StorageUtils
                    .getOwnCacheDirectory(getApplicationContext(),
                            "XFT_Cache"));

            // Divides the returned size by 1048576 and prints two decimals; e.g. 3145728 gives
            // 3.00 M.
            hcTv.setText(String.format("%.2f M", dataSize * 1.0 / (1024 * 1024)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cleanCache() {
        // Measures again after deleting so the shown size is updated before the toast appears.
        FileUtils.DeleteFile(cacheDir);
        getSize();
        toast("清理成功");
    }
}
