package com.jallelio.xft.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.PhotoJson;
import com.jallelio.xft.model.TypeModel;
import com.jallelio.xft.model.UpPhotoModel;
import com.jallelio.xft.tools.JsonUtil;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布求购（type 1 现料；type 2 现货见 ReleaseBuyInfo2）
 */
public class ReleaseBuyInfo extends BaseActivity implements View.OnClickListener {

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

    private static final int REQUEST_PAIZHAO = 1;// 拍照
    private static final int REQUEST_TUKU = 2;// 图库
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private Uri photoUri;
    ArrayList<PhotoJson> imageList = new ArrayList<PhotoJson>();
    ReleaseFabricPhoto.PhotoGridAdapter photoAdapter;
    Bundle bundle;
    int type;
    int typeid;    //所选类别ID

    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        photoAdapter = new ReleaseFabricPhoto.PhotoGridAdapter(imageList);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long l) {
                if (position == imageList.size()) {
                    showPicDialog();
                } else {
                    new AlertDialog.Builder(ReleaseBuyInfo.this).setMessage("删除这张图片？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    imageList.remove(position);
                                    photoAdapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("取消", null).create().show();
                }
            }
        });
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
                if (list == null || list.size() == 0) {
                    if (parentType != null) {
                        typeid = parentType.getId();
                        typeTv.setText(parentType.getName());
                    }
                    return;
                }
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
        httpClient.post("http://api.shop.example/ApiWant/AddWant", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    toast(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("status")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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

    private void showPicDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"相册添加", "拍照添加"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //打开相册
                                Intent i = new Intent(Intent.ACTION_PICK, null);
                                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(i, REQUEST_TUKU);
                                break;
                            case 1:
                                //打开相机
                                if (ContextCompat.checkSelfPermission(ReleaseBuyInfo.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(ReleaseBuyInfo.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                                } else {
                                    openCamera();
                                }
                                break;
                        }
                    }
                })
                .create().show();
    }

    private void openCamera() {
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent1, REQUEST_PAIZHAO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TUKU) {
                photoUri = data.getData();
            }
            if ((requestCode == REQUEST_TUKU || requestCode == REQUEST_PAIZHAO) && photoUri != null) {
                updata(photoUri);
            }
        }
    }

    /**
     * 上传图片
     */
    public void updata(Uri uri) {
        File temp = new File(getCacheDir(), "cy" + System.currentTimeMillis() + ".jpg");// 生成文件
        try {
            Bitmap bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));// 图片转换
            FileOutputStream out = new FileOutputStream(temp);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            toast("图片读取失败");
            return;
        }
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        try {
            params.put("UploadAblum", temp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        httpClient.post("http://api.shop.example/UploadFile/UploadTmpImage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                UpPhotoModel upPhotoModel = gson.fromJson(result, UpPhotoModel.class);
                if (upPhotoModel.isStatus()) {
                    PhotoJson photoJson = new PhotoJson();
                    photoJson.setKey("0");
                    photoJson.setValue(upPhotoModel.getOther().getTmpUrl());
                    imageList.add(photoJson);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    toast(upPhotoModel.getMessage());
                }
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
}
