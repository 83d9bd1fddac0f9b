/*
 * First step of publishing or editing a product: the user gathers photos in a grid, then moves on
 * to the detail screen chosen by type and by whether an id was passed. With an id in the extras,
 * getDatas loads the product's existing images into the static mapUrl, which the next step reads.
 * initView resets mapUrl and hands the new list to the grid, so it must run before anything adds
 * photos.
 */
package com.jallelio.xft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.model.PhotoJson;
import com.jallelio.xft.model.ProductModelV3;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 发布/编辑商品 第一步：上传商品图片
 * type 1 现料（MaterialProductLaunch / MaterialProductChange），type 2 现货（ReleaseProduct / CargoProductChange）
 */
public class ReleaseFabricPhoto extends PhotoUploadActivity implements View.OnClickListener {

    /**
     * 商品图片 Key：图片ID（新上传为"0"），Value：图片地址；下一步的界面由此生成 imageList
     */
    public static ArrayList<PhotoJson> mapUrl = new ArrayList<PhotoJson>();

    @Bind(R.id.photo_toolbar)
    Toolbar toolbar;
    @Bind(R.id.photo_grid)
    GridView gridView;
    @Bind(R.id.next_btn)
    TextView nextBtn;

    Bundle bundle;
    /**
     * Read from extras; 1 leads to the material screens, and any other value, 0 included, to the
     * cargo screens.
     */
    int type;
    /**
     * Set only when the extras carry an id; null selects the new-product screens, non-null the
     * edit screens.
     */
    String id;

    @Override
    public void initView() {
        // A new list each time the screen opens, so photos from an earlier visit are dropped; it
        // is replaced before initPhotoGrid so the grid gets this list.
        mapUrl = new ArrayList<PhotoJson>();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            if (bundle.containsKey("id")) {
                id = bundle.getString("id");
                // The request is asynchronous and its callback runs after initView returns, so the
                // grid set up below exists by the time images are added.
                getDatas(id);
            }
        }
        initPhotoGrid(gridView, mapUrl);
        nextBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_fabric_photo);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                if (mapUrl.size() == 0) {
                    toast("请上传商品图片");
                    return;
                }
                Intent intent;
                // Example: type 1 with no id opens MaterialProductLaunch; type 2 with an id opens
                // CargoProductChange with the id passed on. finish() takes this step off the back
                // stack, while the photos stay in the static mapUrl.
                if (id == null) {
                    intent = new Intent(this, type == 1 ? MaterialProductLaunch.class : ReleaseProduct.class);
                } else {
                    intent = new Intent(this, type == 1 ? MaterialProductChange.class : CargoProductChange.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 编辑时获取商品原有图片
     */
    public void getDatas(String id) {
        RequestParams params = ParamsUtil.getSignParams();
        params.put("id", id);
        log(params.toString());
        httpClient.post("http://api.shop.example/ApiProduct/GetProductV3", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String result = getJsonString(bytes);
                log(result);
                ProductModelV3 productModel = gson.fromJson(result, ProductModelV3.class);
                if (productModel.getOther() != null && productModel.getOther().getProduct().getProductImage() != null) {
                    for (ProductModelV3.Other.Product.ProductImage image : productModel.getOther().getProduct().getProductImage()) {
                        PhotoJson photoJson = new PhotoJson();
                        // Existing images are keyed by their server image id, with the image
                        // address as value.
                        photoJson.setKey(String.valueOf(image.getImageId()));
                        photoJson.setValue(image.getImage());
                        mapUrl.add(photoJson);
                    }
                }
                // Refreshes the grid even when the product has no images.
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("请求超时！请重试...");
                Log.v("AppLog", "error=" + throwable + "code=" + statusCode);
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
}
