/*
 * Shows a new-version prompt whose confirm button opens the download address with an ACTION_VIEW
 * Intent. The address goes through the fragment's argument Bundle, set in instance() and read back
 * in onCreateDialog, so it is kept when the fragment is recreated.
 */
package com.jallelio.xft.ui.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 发现新版本时的提示框，确定后用浏览器打开下载地址
 */
public class VersionUpdateDialog extends DialogFragment {

    private static final String KEY_URL = "url";

    public static VersionUpdateDialog instance(String url) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the fragment to come from instance(), the only place here that sets the
        // arguments.
        final String url = getArguments().getString(KEY_URL);
        return new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage("有新版本可以下载，是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The url is captured as a final local so the anonymous click listener can
                        // read it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
    }
}
