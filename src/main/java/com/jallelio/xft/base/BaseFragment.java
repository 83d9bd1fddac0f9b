/*
 * Abstract base for the app's fragments: onCreate creates the HTTP client, a loading dialog and
 * the login state, then initializes the image loader, and onDestroy cancels the client's requests.
 * Subclasses get helpers for launching activities, setting up lists, decoding response bytes and
 * storing strings in private files via Java serialization. Login data lives in the static field
 * other, so every fragment instance shares whatever was read last.
 */
package com.jallelio.xft.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jallelio.xft.R;
import com.jallelio.xft.model.UserJsonModel;
import com.jallelio.xft.tools.FieldIsNotSuitException;
import com.jallelio.xft.tools.PreferencesKeeper;
import com.jallelio.xft.tools.StringUtils;
import com.jallelio.xft.ui.views.DividerItemDecoration;
import com.jallelio.xft.ui.views.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

public abstract class BaseFragment extends Fragment {

    /**
     * One Gson instance shared by all subclasses; Gson is thread-safe, so sharing it is fine.
     */
    public static final Gson gson = new Gson();
    /**
     * Created in onCreate and cancelled then nulled in onDestroy.
     */
    public AsyncHttpClient httpClient = null;
    /**
     * Static, so it is overwritten on every getLoginStatus call, including with null when nothing
     * is stored.
     */
    public static UserJsonModel.Other other;
    public Dialog dialog;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These steps need getActivity(), which is available once the fragment is attached and
        // onCreate runs.
        httpClient = asyncClient();
        initDialog();
        getLoginStatus();

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getActivity());
        ImageLoader.getInstance().init(configuration);
    }


    /**
     * Reuses httpClient when set; otherwise creates it inside a lock on the AsyncHttpClient class,
     * checking again after taking the lock.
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


    protected void initToolBar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * 保存对象
     */
    public boolean saveObject(String data, String file) {
        Log.e("save=" + file, data);
        // Becomes true only after the flush succeeds; any exception leaves it false.
        boolean writeOK = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            getActivity();
            // MODE_PRIVATE replaces any existing file of that name in the app's internal storage.
            fos = getActivity().openFileOutput(file, Context.MODE_PRIVATE);
            // The string is written as a serialized object, not plain text, so readObject must be
            // used to read it back.
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
            oos.flush();
            writeOK = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure, including on a stream that was never
            // opened, doesn't stop the other from closing.
            try {
                assert oos != null;
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return writeOK;
    }


    /**
     * Returns the deserialized object, or null if the file is missing or reading fails; a caller
     * reading saveObject output casts the result to String.
     */
    public Object readObject(String file) {
        Object obj = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = getActivity().openFileInput(file);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (FileNotFoundException e) {
            // nothing saved yet
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {

            }
        }
        return obj;
    }


    /**
     * LoadingDialog needs the activity as its context, so this runs only from onCreate.
     */
    private void initDialog() {
        dialog = new LoadingDialog(getActivity());
    }


    public abstract void initView();


    public void startAct(Class cls) {
        Intent it = new Intent(getActivity(), cls);
        startActivity(it);
    }

    /**
     * The target activity reads the value from the "index" extra.
     */
    public void startAct(Class cls, int index) {
        Intent it = new Intent(getActivity(), cls);
        it.putExtra("index", index);
        startActivity(it);
    }


    /**
     * The mLayoutManager argument is replaced by a new vertical LinearLayoutManager, and the
     * caller's variable is not updated; setHasFixedSize lets RecyclerView skip resizing itself
     * when items change.
     */
    protected void initRecyclerView(Context context, RecyclerView mRecyclerView,
                                    RecyclerView.Adapter adapter,
                                    RecyclerView.LayoutManager mLayoutManager) {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(context,
                        LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);

    }


    protected void initHorizontalView(Context context, RecyclerView mRecyclerView,
                                      RecyclerView.Adapter adapter,
                                      RecyclerView.LayoutManager mLayoutManager) {
        mRecyclerView.setHasFixedSize(true);
        // false keeps the normal left-to-right order instead of reversing it.
        mLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(context,
                        LinearLayoutManager.HORIZONTAL));
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Returns "" only if UTF-8 is unsupported; a null body makes the String constructor throw
     * NullPointerException.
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

    /**
     * Reads the Other object stored under its class name; the user counts as logged in only if it
     * exists and StringUtils.isStringEmt returns false for its phone.
     */
    public boolean getLoginStatus() {
        PreferencesKeeper pk = new PreferencesKeeper(getActivity());
        try {
            UserJsonModel.Other ot = (UserJsonModel.Other) pk.readPreference(UserJsonModel.Other.class.getName());
            boolean status = !(null == ot || StringUtils.isStringEmt(ot.getPhone()));
            // Assigned even when status is false, so a stored record with an empty phone still
            // ends up in other.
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
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != httpClient) {
            // true interrupts requests already running; nulling the field lets asyncClient create
            // a fresh client later.
            httpClient.cancelAllRequests(true);
            httpClient = null;
        }

    }
}
