/*
 * Publishes a purchase request: the user picks a category through up to two dialog levels, fills
 * name, quantity, unit and remark, adds photos and submits. initView reads type from the intent
 * extras and hands imageList to the photo grid; the category row calls gettype, whose dialogs set
 * typeid and the label; the submit control validates and calls addWant, which posts everything
 * with the photos as JSON. type goes with both the category and submit requests, so both use the
 * same value.
 */
package com.jallelio.xft.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.model.PhotoJson;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 发布求购（type 1 现料；type 2 现货见 ReleaseBuyInfo2）
 */
public class ReleaseBuyInfo extends PhotoUploadActivity implements View.OnClickListener {

    @Bind(R.id.release_toolbar)
    Toolbar toolbar;
    @Bind(R.id.type_layout)
    RelativeLayout typeLayout;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.quantity_et)
    EditText quantityEt;
    @Bind(R.id.unit_et)
    EditText unitEt;
    @Bind(R.id.remark_et)
    EditText remarkEt;
    @Bind(R.id.photo_grid)
    GridView gridView;
    @Bind(R.id.submit_btn)
    TextView submitBtn;

    /**
     * Photo list handed to the grid helper from PhotoUploadActivity; it is serialized as JSON on
     * submit.
     */
    ArrayList<PhotoJson> imageList = new ArrayList<PhotoJson>();
    Bundle bundle;
    /**
     * Read from the intent extras; stays 0 when there are no extras or no type key.
     */
    int type;
    int typeid;    //所选类别ID

    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        initPhotoGrid(gridView, imageList);
        typeLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_buy_info);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_layout:
                gettype(0, null);
                break;
            case R.id.submit_btn:
                // Checks category, then name, then quantity, showing only the first missing one;
                // unit, remark and photos are not required. typeid 0 means no category chosen yet.
                if (typeid == 0) {
                    toast("请选择求购类别");
                } else if (nameEt.getText().toString().equals("")) {
                    toast("请输入求购名称");
                } else if (quantityEt.getText().toString().equals("")) {
                    toast("请输入求购数量");
                } else {
                    addWant();
                }
                break;
        }
    }

    /**
     * 获取类别：pid 为 0 时获取一级类别，选中一级后获取其二级类别
     */
    public void gettype(final int pid, final TypeModel.Other parentType) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("pid", pid);
        params.put("categoryType", type);
        httpClient.post("http://api.shop.example/ApiCategory/GetCategoryList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                TypeModel model = gson.fromJson(result, TypeModel.class);
                final ArrayList<TypeModel.Other> list = (ArrayList<TypeModel.Other>) model.getOther();
                // No children: a second-level call takes parentType itself as the chosen category,
                // e.g. picking top-level id 5 with no subcategories sets typeid to 5. A top-level
                // call has no parent, so nothing is chosen and no dialog opens.
                if (list == null || list.size() == 0) {
                    if (parentType != null) {
                        typeid = parentType.getId();
                        typeTv.setText(parentType.getName());
                    }
                    return;
                }
                // Names are built in list order, so the dialog's which index maps straight back to
                // list.get(which).
                String[] names = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    names[i] = list.get(i).getName();
                }
                new AlertDialog.Builder(ReleaseBuyInfo.this)
                        .setTitle("请选择求购类别")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TypeModel.Other item = list.get(which);
                                // A pick from the top level fetches its children with the pick as
                                // parent; a pick from a child list sets the category, so the chain
                                // never goes past two levels.
                                if (pid == 0) {
                                    gettype(item.getId(), item);
                                } else {
                                    typeid = item.getId();
                                    typeTv.setText(item.getName());
                                }
                            }
                        }).create().show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                Log.v("AppLog", "error=" + error + "code=" + statusCode);
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * 发布求购
     */
    public void addWant() {
        // Sends the form as typed: quantity goes as text, and a blank unit or remark goes as an
        // empty string. The request itself is sent through postForm from PhotoUploadActivity.
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("categoryId", typeid);
        params.put("categoryType", type);
        params.put("name", nameEt.getText().toString());
        params.put("quantity", quantityEt.getText().toString());
        params.put("unit", unitEt.getText().toString());
        params.put("remark", remarkEt.getText().toString());
        params.put("imageList", JsonUtil.changeArrayDateToJson(imageList));
        log(params.toString());
        postForm("http://api.shop.example/ApiWant/AddWant", params);
    }
}
