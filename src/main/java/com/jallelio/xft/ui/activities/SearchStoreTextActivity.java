/*
 * Search screen with a text search over two tabs and a photo search. The radio group swaps the
 * fragment below it and sets searchType, and onClick reads searchType to pick which preference
 * file records the query and which list activity opens. The photo path runs: tap the image, pass
 * the login check, pick from the gallery or take a picture, crop to 200×200 into a file on
 * external storage, re-encode it as a JPEG in the cache directory, upload it, then open the
 * material list with the returned image hash. Camera and storage permission requests are chained
 * through onRequestPermissionsResult, and photoUri and uritempFile carry the image between the
 * asynchronous callbacks.
 */
package com.jallelio.xft.ui.activities;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.ActionSheetDialog;
import com.jallelio.xft.model.UpPhotoModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.jallelio.xft.ui.fragments.SearchBrandsFragment;
import com.jallelio.xft.ui.fragments.SearchStoreFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import org.apache.http.Header;

public class SearchStoreTextActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.name_et)
    EditText editText;
    String name="";
    @Bind(R.id.search_btn)
    Button searchBtn;
    @Bind(R.id.productSortBtn)
    ImageView backBtn;
    @Bind(R.id.group_home_tab)
    RadioGroup mGroupHomeTab;
    @Bind(R.id.imageView26)
    ImageView photosearch;
    /**
     * These preference, editor and set fields are static, so all instances share them and each
     * initView call replaces them. Store-tab queries go under key searchStr in storedata, and
     * brand-tab queries go under brandStr in branddata.
     */
    public static SharedPreferences sp;
    public static SharedPreferences.Editor et;
    public static HashSet set;
    public static SharedPreferences spbrand;
    public static SharedPreferences.Editor etbrand;
    public static HashSet setbrand;
    /**
     * onCreate overwrites this with the intent extras, which may be null.
     */
    Bundle bundle=new Bundle();
    /**
     * Stays empty unless the launching intent carries a "where" extra. onKeyDown compares it with
     * "1".
     */
    String where="";
    private FragmentManager manager;
    private FragmentTransaction ft;
    /**
     * 1 means the material_btn tab (store fragment, material list); 2 means the supplier_btn tab
     * (brand fragment, store list). It starts at 1 and is changed only by the radio listener.
     */
    int searchType=1;

    @Override
    public void initView() {
        photosearch.setOnClickListener(this);
        sp=getSharedPreferences("storedata",MODE_PRIVATE);
        et=sp.edit();
        set=new HashSet();
        spbrand=getSharedPreferences("branddata",MODE_PRIVATE);
        etbrand=spbrand.edit();
        setbrand=new HashSet();
        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        manager = getSupportFragmentManager();
        mGroupHomeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // A fresh transaction is begun on every change, because a committed transaction
                // cannot be committed again.
                ft = manager.beginTransaction();

                // A checked id other than the two tabs leaves the transaction begun but never
                // committed, and searchType unchanged.
                switch (checkedId) {

                    case R.id.material_btn:
                        searchType=1;
                        ft.replace(R.id.search_frame_layout, SearchStoreFragment.newInstance());
                        ft.commit();

                        break;
                    case R.id.supplier_btn:
                        searchType=2;
                        ft.replace(R.id.search_frame_layout, SearchBrandsFragment.newInstance());
                        ft.commit();
                        break;
                }

            }

        });
        // Checking the first tab calls the listener when it is not already checked, so the store
        // fragment is shown on entry.
        mGroupHomeTab.check(R.id.material_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store_text);
        // getExtras returns null when the intent has no extras, hence the guard before reading
        // "where".
        bundle=getIntent().getExtras();
        if(bundle!=null){
            if(bundle.containsKey("where")){
                where=bundle.getString("where");
            }
        }
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.productSortBtn:
                finish();
                break;
            case R.id.search_btn:
                switch (searchType){
                    case 1:
                        // The set that getStringSet returns must not be modified, so it is copied
                        // into a new HashSet before the query is added. Writing the copy back
                        // stores the union of the old queries and the new one.
                        set= (HashSet) sp.getStringSet("searchStr", set);
                        set=new HashSet(set);
                        set.add(editText.getText().toString());
                        et.putStringSet("searchStr",set);
                        // commit writes synchronously, so the query is on disk before the next
                        // screen starts.
                        et.commit();
                        // The material list is opened with type 2 and the typed text as "name".
                        Intent intent=new Intent(this,MaterialListActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",2);
                        bundle.putString("name",editText.getText().toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        // Same read–copy–add–write cycle as the store tab, on the brand preference
                        // file.
                        setbrand=(HashSet) spbrand.getStringSet("brandStr",setbrand);
                        setbrand=new HashSet(setbrand);
                        setbrand.add(editText.getText().toString());
                        etbrand.putStringSet("brandStr",setbrand);
                        etbrand.commit();
                        // The brand tab opens the store list instead, with the same "name" and
                        // type 2 extras.
                        Intent intent1=new Intent(this,StoreListActivity.class);
                        Bundle bundle1=new Bundle();
                        bundle1.putString("name",editText.getText().toString());
                        bundle1.putInt("type",2);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        break;
                }

                break;
            case R.id.imageView26:
                // A logged-out user gets a login prompt toast and is sent to LoginActivity with
                // where=1. The break inside the if skips the action sheet entirely.
                if(!getLoginStatus()){
                    Toast.makeText(this,"请先登录！",Toast.LENGTH_SHORT).show();
                    Intent it = new Intent(this, LoginActivity.class);
                    Bundle bund = new Bundle();
                    bund.putInt("where",1);
                    it.putExtras(bund);
                    startActivity(it);
                    break;
                }
                // Non-cancelable action sheet with two items: pick from the album, or take a
                // photo.
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("相册添加", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The gallery picker returns the chosen image's uri in the
                                        // result data, which is handled under REQUEST_TUKU.
                                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        startActivityForResult(intent,REQUEST_TUKU);
                                    }
                                }).addSheetItem("拍照添加", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                // The camera permission is checked first, then storage. Only one
                                // missing permission is requested per tap, and
                                // onRequestPermissionsResult continues the chain.
                                if (ContextCompat.checkSelfPermission(SearchStoreTextActivity.this,
                                        Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(SearchStoreTextActivity.this,
                                            new String[]{Manifest.permission.CAMERA},
                                            MY_PERMISSIONS_REQUEST_CAMERA);
                                } else if (ContextCompat.checkSelfPermission(SearchStoreTextActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(SearchStoreTextActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                                } else {
                                    Intent intent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    ContentValues values = new ContentValues();
                                    // Inserting an empty MediaStore row yields a uri for the
                                    // camera to write into. photoUri is kept in a field because
                                    // onActivityResult reads it, not the result intent, for the
                                    // captured image.
                                    photoUri = getContentResolver()
                                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                    startActivityForResult(intent, REQUEST_PAIZHAO);
                                }
                            }
                        }).show();

                break;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // When opened with where "1", back opens the material list with type 2 and finishes
            // this screen instead of returning to the caller.
            if(where.equals("1")){
                Intent intent=new Intent(this,MaterialListActivity.class);
                Bundle bundle =new Bundle();
                bundle.putInt("type",2);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }else{
                this.onBackPressed();
            }

        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Permission request codes and activity request codes share the values 1 and 2. They arrive in
     * different callbacks, so they do not collide.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA=1;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE=2;
    private Uri photoUri;
    private final static int REQUEST_PAIZHAO =1;
    private final static int REQUEST_TUKU =2;
    /**
     * Set by cropImage to the crop output file and read when the REQUEST_JIETU result arrives.
     */
    Uri uritempFile;
    private Bitmap bmp;
    //剪切图片
    private final static int REQUEST_JIETU=3;
    /**
     * Absolute path of the cache JPEG written after cropping; updata reads it.
     */
    private String picPath;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // A grant here asks for the storage permission when it is still missing. Otherwise it
            // starts the capture at once with a fresh MediaStore row, the same way the tap handler does.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent,
                        REQUEST_PAIZHAO);
            } else {
                // Camera denied: only a toast is shown and nothing is launched.
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode== MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE){
            // Storage was requested only after the camera was already granted, so a grant here
            // starts the capture directly.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                photoUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent,
                        REQUEST_PAIZHAO);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Request codes other than these two go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the picker, camera or crop are ignored.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_TUKU) {
                // The gallery result carries the picked image's uri in data; it replaces photoUri
                // before cropping.
                photoUri = data.getData();

                if (photoUri != null) {
                    // 将图片和路径传给剪裁界面去做处理
                    cropImage(photoUri);
                }
            }
            else if (requestCode == REQUEST_PAIZHAO) {

                // A camera capture returns the uri that was prepared before launch in photoUri,
                // not in data.
                if (photoUri != null) {
                    // 将图片和路径传给剪裁界面去做处理
                    cropImage(photoUri);
                }
            }else if(requestCode==REQUEST_JIETU){
                // The crop step wrote its output to uritempFile; it is decoded here into bmp.
                InputStream in = null;
                try {
                    in = getContentResolver().openInputStream(uritempFile);
                    bmp= BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    bmp = null;
                    e.printStackTrace();
                } finally {
                    closeQuietly(in);
                }
                // If the crop file is missing or cannot be decoded, the flow stops with no upload.
                if (bmp == null) {
                    return;
                }
                // The name is "cy" plus month, day, 12-hour hour, minute and second (ten digits),
                // then ".jpg". Two crops within the same second produce the same name.
                SimpleDateFormat sdf=new SimpleDateFormat("MMddhhmmss");
                Date dt=new Date();
                String picN="cy"+sdf.format(dt)+".jpg";
                File temp=new File(getCacheDir(),picN);
                // An existing file with the same name is deleted and recreated empty before
                // writing.
                if(temp.exists()){
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream out = null;
                try {
                    assert bmp != null;
                    out = new FileOutputStream(temp);
                    // The bitmap is re-encoded as a JPEG at quality 100 into the cache file, then
                    // recycled; bmp must not be drawn after this point.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100,out);
                    bmp.recycle();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(out);
                }
                // The path is stored before updata because updata reads picPath rather than taking
                // a parameter.
                picPath =temp.getAbsolutePath();
                updata();
            }
        }
    }
    /**
     * Accepts null so the finally blocks can call it whether or not the stream was opened. A close
     * failure is only logged.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Starts the crop activity with a 1:1 box and 200×200 output. The result is written to
     * small.jpg in the external storage root, so every crop overwrites the same file, and it comes
     * back under REQUEST_JIETU.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);// 输出图片大小
        intent.putExtra("outputY", 200);

        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, REQUEST_JIETU);
    }
    /**
     * Posts the cropped image with signed params from ParamsUtil plus uid. On success, opens the
     * material list keyed by the returned image hash.
     */
    public void updata(){
        RequestParams params=ParamsUtil.getSignParams();
        File file=new File(picPath);
        params.put("uid",other.getId());
        try {
            // If the file cannot be opened, the exception is only logged and the request is still
            // posted without the UploadAblum part.
            params.put("UploadAblum",file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        httpClient.post("https://api.store.example/UploadFile/UploadTmpImage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response body is parsed into UpPhotoModel. The local other declared below
                // shadows the activity field used for uid.
                String result=getJsonString(responseBody);
                UpPhotoModel upPhotoModel=gson.fromJson(result,UpPhotoModel.class);
                // A true status with a non-empty image hash opens the material list with that hash
                // as "map" and type 2. An empty hash shows an upload-failed toast, and a false
                // status shows the server's message.
                if(upPhotoModel.isStatus()){
                    UpPhotoModel.Other other=upPhotoModel.getOther();
                    if(!other.getImageHash().equals("")){
                        Intent intent=new Intent(SearchStoreTextActivity.this,MaterialListActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("map", other.getImageHash());
                        bundle.putInt("type",2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        Toast.makeText(SearchStoreTextActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(SearchStoreTextActivity.this,upPhotoModel.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network or HTTP failure is only logged; the user sees no message.
                Log.v("suisui", "error=" + error + "code=" + statusCode);
            }
            @Override
            public void onStart(){
                super.onStart();
                // The progress dialog is shown when the request starts and dismissed in onFinish,
                // which runs after success or failure.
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
