/*
 * Lets subclasses keep a grid of uploaded images and post a form. initPhotoGrid ties the caller's
 * list to an adapter whose last cell adds an image. A gallery pick or camera shot reaches updata
 * through onActivityResult; updata re-encodes the image as a cache JPEG, uploads it and appends
 * the returned temporary address to that list. Tapping an image asks before removing it, and
 * postForm closes the screen when the server reports success.
 */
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
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.model.PhotoJson;
import com.jallelio.xft.model.UpPhotoModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * @Description：图片网格（相册或拍照添加、点击删除），图片上传到 UploadTmpImage 后加入 photos；
 * 商品图片（ReleaseFabricPhoto）、求购（ReleaseBuyInfo）和接单（AcceptOrder）都这样选图
 */
public abstract class PhotoUploadActivity extends BaseActivity {

    /**
     * Codes for startActivityForResult. The permission code shares value 1 with REQUEST_PAIZHAO,
     * but permission results come back in onRequestPermissionsResult, a separate callback, so they
     * do not clash.
     */
    private static final int REQUEST_PAIZHAO = 1;// 拍照
    private static final int REQUEST_TUKU = 2;// 图库
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    /**
     * Where the camera is told to write its photo; for a gallery pick it is replaced by the picked
     * URI before upload.
     */
    private Uri photoUri;
    /**
     * The same list object as the caller's and the adapter's, so uploads and deletions here show
     * in all three.
     */
    ArrayList<PhotoJson> photos;
    PhotoGridAdapter photoAdapter;

    /**
     * 图片网格：最后一格添加图片，点击已有图片可删除
     */
    protected void initPhotoGrid(GridView gridView, ArrayList<PhotoJson> list) {
        // The caller's list is stored as given, not copied, so updata's additions reach both the
        // adapter and the subclass. This must run before any upload result arrives, since updata
        // uses photos and photoAdapter.
        photos = list;
        photoAdapter = new PhotoGridAdapter(photos);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long l) {
                // The adapter reports one cell more than photos: with 3 photos, positions 0 to 2
                // are images and 3 is the add cell.
                if (position == photos.size()) {
                    showPicDialog();
                } else {
                    new AlertDialog.Builder(PhotoUploadActivity.this).setMessage("删除这张图片？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is final, so the confirm callback removes the
                                    // tapped image; notifyDataSetChanged then redraws the grid
                                    // with one cell fewer.
                                    photos.remove(position);
                                    photoAdapter.notifyDataSetChanged();
                                }
                            }).setNegativeButton("取消", null).create().show();
                }
            }
        });
    }

    /**
     * 提交表单：显示返回的信息，成功则关闭界面
     */
    protected void postForm(String url, RequestParams params) {
        // The server's message is toasted either way and only status true finishes; the progress
        // dialog covers the request from start to finish.
        httpClient.post(url, params, new AsyncHttpResponseHandler() {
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
                    // A reply that is not JSON or lacks message or status is only printed, and the
                    // screen stays open.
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

    /**
     * Item 0 opens the gallery picker for images; item 1 opens the camera, first asking for the
     * CAMERA permission if it is not granted, and the camera then opens from the permission
     * result.
     */
    protected void showPicDialog() {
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
                                if (ContextCompat.checkSelfPermission(PhotoUploadActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(PhotoUploadActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                                } else {
                                    openCamera();
                                }
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Inserts an empty image row into MediaStore and passes its URI as EXTRA_OUTPUT, so the camera
     * saves there and photoUri names the shot when the result comes back.
     */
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
            // An empty result array, as when the request is interrupted, counts as denied.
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
        // Canceled picks upload nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TUKU) {
                // The gallery returns the picked URI in data, while a camera result uses photoUri
                // saved in openCamera; a null URI skips the upload.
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
        // The timestamp in the name gives each upload its own file in the cache directory.
        File temp = new File(getCacheDir(), "cy" + System.currentTimeMillis() + ".jpg");// 生成文件
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bmp;
            // Decodes the whole image, closes the input, then re-encodes it as JPEG at quality 80.
            // A failure while reading, decoding or writing shows a toast and returns before any
            // request is sent.
            try {
                bmp = BitmapFactory.decodeStream(in);// 图片转换
            } finally {
                in.close();
            }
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
        // Adds the file as the UploadAblum part; put throws FileNotFoundException if the file is
        // missing, and here that is only printed.
        try {
            params.put("UploadAblum", temp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        httpClient.post("https://api.shop.example/UploadFile/UploadTmpImage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                // Parsed with Gson into UpPhotoModel. On status true the temporary URL in other
                // becomes a PhotoJson with key "0", appended so it appears just before the add
                // cell.
                UpPhotoModel upPhotoModel = gson.fromJson(result, UpPhotoModel.class);
                if (upPhotoModel.isStatus()) {
                    PhotoJson photoJson = new PhotoJson();
                    photoJson.setKey("0");
                    photoJson.setValue(upPhotoModel.getOther().getTmpUrl());
                    photos.add(photoJson);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    // On status false the server's message is shown and the grid is unchanged.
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

    /**
     * 图片网格：已上传的图片（Value 为地址）加最后一格“添加”
     */
    public static class PhotoGridAdapter extends BaseAdapter {

        /**
         * The list shared with the activity; since it is not copied, notifyDataSetChanged after a
         * change there is enough to refresh.
         */
        ArrayList<PhotoJson> list;

        public PhotoGridAdapter(ArrayList<PhotoJson> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // One extra trailing cell for adding, so an empty list still yields a single add cell.
            return list.size() + 1;
        }

        @Override
        public PhotoJson getItem(int position) {
            // The add cell has no item, so it returns null.
            return position < list.size() ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in, and is then reused for
            // any position.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.release_photo_item, null);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.photo_image);
            // Cancelling a pending load on a recycled ImageView keeps an older image from landing
            // in a cell that now shows something else.
            BaseApplication.imageLoader.cancelDisplayTask(imageView);
            if (position < list.size()) {
                BaseApplication.imageLoader.displayImage(list.get(position).getValue(), imageView, BaseApplication.options);
            } else {
                // The add cell shows the platform's add icon instead of a loaded image.
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return convertView;
        }
    }
}
