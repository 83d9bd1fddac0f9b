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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.PhotoJson;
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
 * 求购接单（修改接单信息见 ChangeAcceptOrder）
 */
public class AcceptOrder extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.accept_toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.source_group)
    RadioGroup sourceGroup;      //供货方式
    @Bind(R.id.price_group)
    RadioGroup priceGroup;       //价格方式
    @Bind(R.id.price_layout)
    LinearLayout priceLayout;
    @Bind(R.id.price_et)
    EditText priceEt;
    @Bind(R.id.unit_et)
    EditText unitEt;
    @Bind(R.id.leave_word_et)
    EditText leaveWordEt;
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
    int wantId;

    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            wantId = bundle.getInt("wantid");
        }
        priceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                priceLayout.setVisibility(checkedId == R.id.price_set ? View.VISIBLE : View.GONE);
            }
        });
        photoAdapter = new ReleaseFabricPhoto.PhotoGridAdapter(imageList);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long l) {
                if (position == imageList.size()) {
                    showPicDialog();
                } else {
                    new AlertDialog.Builder(AcceptOrder.this).setMessage("删除这张图片？")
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
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_order);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (priceGroup.getCheckedRadioButtonId() == R.id.price_set
                        && priceEt.getText().toString().equals("")) {
                    toast("请输入价格");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * 接单参数（ChangeAcceptOrder 另加订单id）
     */
    public RequestParams getOrderParams() {
        int priceType = priceGroup.getCheckedRadioButtonId() == R.id.price_set ? 2 : 1;
        RequestParams params = ParamsUtil.getSignParams();
        params.put("uid", other.getId());
        params.put("wantId", wantId);
        params.put("sourceStatus", sourceGroup.getCheckedRadioButtonId() == R.id.source_order ? 2 : 1);
        params.put("priceType", priceType);
        params.put("price", priceType == 2 ? priceEt.getText().toString() : "0");
        params.put("unit", priceType == 2 ? unitEt.getText().toString() : "");
        params.put("leaveWord", leaveWordEt.getText().toString());
        params.put("imageList", JsonUtil.changeArrayDateToJson(imageList));
        return params;
    }

    public String getSubmitUrl() {
        return "http://api.shop.example/ApiWant/AddWantOrder";
    }

    /**
     * 提交接单，成功后返回求购详情（UBuyDetails onResume 刷新）
     */
    public void submit() {
        RequestParams params = getOrderParams();
        log(params.toString());
        httpClient.post(getSubmitUrl(), params, new AsyncHttpResponseHandler() {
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
                                if (ContextCompat.checkSelfPermission(AcceptOrder.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(AcceptOrder.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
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
