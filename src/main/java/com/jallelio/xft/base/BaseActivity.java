/*
 * Base for activities. onCreate sets up an HTTP client, a loading dialog, the login state and the
 * image loader, in that order, and onDestroy cancels the client's requests. Login state is read
 * from stored preferences into the static other field, so every activity sees the same value.
 * Subclasses must implement initView. Helpers cover toasts, error-level logging, starting
 * activities, toolbar back navigation and decoding response bytes.
 */
package com.jallelio.xft.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jallelio.xft.R;
import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.tools.FieldIsNotSuitException;
import com.jallelio.xft.tools.PreferencesKeeper;
import com.jallelio.xft.tools.StringUtils;
import com.jallelio.xft.ui.views.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

/**
 * 所有页面的基类，与 BaseFragment 对应
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "XFT";

    /**
     * One Gson instance, held statically and shared by every activity.
     */
    public static final Gson gson = new Gson();
    public AsyncHttpClient httpClient = null;
    /**
     * Set by getLoginStatus whenever the stored record is read without an exception; static, so
     * the last activity to read it sets it for all.
     */
    public static UserJsonModel.Other other;
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so httpClient exists before subclass code that runs after super.onCreate uses
        // it.
        httpClient = asyncClient();
        initDialog();
        // The boolean result is ignored here; the call is made to load the other field.
        getLoginStatus();

        // Initialises the image loader singleton with default settings each time an activity is
        // created.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
    }


    /**
     * Returns httpClient, building it on first use; the second null check inside the lock stops
     * two threads from both building a client for this activity.
     */
    private AsyncHttpClient asyncClient() {
        if (null == httpClient) {
            synchronized (AsyncHttpClient.class) {
                if (null == httpClient) {
                    httpClient = new AsyncHttpClient();
                }
            }
        }
        return httpClient;
    }


    /**
     * Makes toolbar the action bar, with a white title and a back icon whose click finishes the
     * given activity.
     */
    protected void initToolBar(final AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }


    private void initDialog() {
        dialog = new LoadingDialog(this);
    }


    public abstract void initView();


    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    public void log(String msg) {
        Log.e(TAG, msg);
    }


    public void startAct(Class cls) {
        Intent it = new Intent(this, cls);
        startActivity(it);
    }


    /**
     * Decodes the body as UTF-8; if that charset is unsupported, the exception is printed and an
     * empty string is returned.
     */
    public static String getJsonString(byte[] responseBody) {
        String jsonString = "";
        try {
            jsonString = new String(responseBody, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public boolean getLoginStatus() {
        PreferencesKeeper pk = new PreferencesKeeper(this);
        try {
            UserJsonModel.Other ot = (UserJsonModel.Other) pk.readPreference(UserJsonModel.Other.class.getName());
            // Logged in only if a record exists and StringUtils.isStringEmt does not report its
            // phone empty; a record with a blank phone gives false.
            boolean status = !(null == ot || StringUtils.isStringEmt(ot.getPhone()));
            // Stored even when status is false, so other may be null or a record without a phone.
            other = ot;
            return status;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (FieldIsNotSuitException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Reached only when reading threw; other keeps its previous value.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests, letting running ones be interrupted, and drops the client; a
        // later onCreate builds a new one.
        if (null != httpClient) {
            httpClient.cancelAllRequests(true);
            httpClient = null;
        }
    }
}
