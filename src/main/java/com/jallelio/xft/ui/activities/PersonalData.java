/*
 * Screen where a member views and edits their profile and avatar, for the member whose id comes
 * from the other object this class uses but does not declare. On creation it binds the views,
 * attaches click handlers and fetches the member record, filling the form and keeping the sex
 * code, role-change flag and photo id and URL in fields. Choosing the gallery, or the camera once
 * both camera and storage permissions are granted, leads to a square crop. The crop is re-encoded
 * as a JPEG in the cache and uploaded, and a successful upload replaces the photo fields and the
 * shown avatar. The save button sends every field plus the stored codes and closes the screen on
 * success.
 */
package com.jallelio.xft.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallelio.xft.R;
import com.jallelio.xft.app.BaseApplication;
import com.jallelio.xft.base.BaseActivity;
import com.jallelio.xft.constans.ActionSheetDialog;
import com.jallelio.xft.model.PersonalModel;
import com.jallelio.xft.model.UpPhotoModel;
import com.jallelio.xft.tools.ParamsUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 完善个人信息模块
 */
public class PersonalData extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.per_pdata_toolbar)
    Toolbar toolbar;
    @Bind(R.id.headView)
    CircleImageView circleImageView;
    @Bind(R.id.user_name)
    EditText userName;
    @Bind(R.id.real_name)
    EditText realName;
    @Bind(R.id.qq_num)
    EditText qqEdit;
    @Bind(R.id.sex)
    TextView sexTv;
    @Bind(R.id.sex_layout)
    RelativeLayout sexLayout;

    @Bind(R.id.identity_layout)
    RelativeLayout identityLayout;
    @Bind(R.id.identity)
    TextView identityTv;
    @Bind(R.id.company_name)
    EditText companyName;
    @Bind(R.id.position_name)
    EditText positionNm;
    @Bind(R.id.mailing_address)
    EditText address;
    @Bind(R.id.profile)
    EditText profile;
    @Bind(R.id.keep)
    Button keepBtn;
    @Bind(R.id.textView62)
    TextView changetip;
    /**
     * Id and URL of the current avatar. They are loaded from the member record, then set to 0 and
     * the temporary URL after an upload, and both are sent on save.
     */
    int photoImageId;
    String photoImage = "";
    /**
     * Role chosen in the identity sheet. It stays 0 unless the user picks a role during this
     * visit, and it is sent as roleId on save.
     */
    int roleId = 0;
    /**
     * Copied from the member record: any non-zero value hides the change tip, and only the value 1
     * blocks the role sheet.
     */
    int IsRoleChange;
    /**
     * Sex code sent on save. getData reads 0, 1 or 2 into it, and the sex dialog sets it to 1 or
     * 2.
     */
    int sexType;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult for camera
     * capture, gallery pick and crop.
     */
    private static final int REQUEST_PAIZHAO = 1;// 拍照
    private static final int REQUEST_TUKU = 2;// 图库
    private static final int REQUEST_JIETU = 3;// 截图
    /**
     * Absolute path of the cached JPEG that updata uploads.
     */
    private String picPath;
    /**
     * Source image for cropping: either a new MediaStore entry handed to the camera as its output,
     * or the Uri the gallery returns.
     */
    private Uri photoUri;
    /**
     * Where the crop activity is told to write; it is read back when the crop result arrives.
     */
    Uri uritempFile;
    /**
     * Decoded crop result, kept so the avatar can show it once the upload succeeds.
     */
    private Bitmap bmp;

    /**
     * Permission request codes. They share the values 1 and 2 with the activity request codes, but
     * they arrive through onRequestPermissionsResult instead of onActivityResult, so the two sets
     * do not collide.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;


    /**
     * Called from onCreate after binding, so every field is set before the listeners attach. It
     * ends by starting the profile fetch.
     */
    @Override
    public void initView() {
        sexLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        keepBtn.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        // While the QQ field can scroll its own text, the parent is asked not to intercept the
        // gesture, so the field scrolls instead of the page. On ACTION_UP interception is allowed
        // again. Returning false lets the EditText still handle the touch as usual.
        qqEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.qq_num && canVerticalScroll(qqEdit)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        getData();
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // The content exactly fills the visible area, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // True when the text is scrolled away from the top or is not yet at the bottom. For
        // content 300 px tall in a 200 px area the difference is 100, so scrollY 0 gives 0 < 99,
        // true. For shorter content, say a difference of -50, scrollY 0 gives 0 < -51, false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before binding, and binding must come before
        // initToolBar and initView use the fields.
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        initToolBar(this, toolbar);
        initView();

    }

    /**
     * Loads the member record and fills the form. It runs once, from initView.
     */
    private void getData() {
        RequestParams params = ParamsUtil.getSignParams();
        // This other is the object the class uses but does not declare; the local of the same name
        // in onSuccess shadows it only inside that branch.
        params.put("id", other.getId());
        httpClient.get("http://api.portal.example/ApiMember/GetMember", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);

                Log.v("devlog", "result=" + result);

                PersonalModel personalModel;

                personalModel = gson.fromJson(result, PersonalModel.class);
                // If the status flag is false, nothing is filled in and no message is shown.
                if (personalModel.isStatus()) {
                    PersonalModel.Other other = personalModel.getOther();
                    userName.setText(other.getNickName());
                    realName.setText(other.getRealName());
                    // Sex codes other than 0, 1 and 2 leave the label as it is in the layout.
                    switch (other.getSex()) {
                        case 0:
                            sexTv.setText("未知");
                            break;
                        case 1:
                            sexTv.setText("男");
                            break;
                        case 2:
                            sexTv.setText("女");
                            break;
                    }
                    // Any non-zero flag hides the tip. The flag itself is kept for onClick, where
                    // only the value 1 blocks role changes.
                    if (other.getIsRoleChange() != 0) {
                        changetip.setVisibility(View.GONE);
                    }
                    IsRoleChange = other.getIsRoleChange();
                    sexType = other.getSex();
                    companyName.setText(other.getCompany());
                    positionNm.setText(other.getPost());
                    address.setText(other.getAddress());
                    // QQ is set only when present, so a null leaves the field's existing text. The
                    // other text fields are set without this check.
                    if (other.getQQ() != null) {
                        qqEdit.setText(other.getQQ());
                    }
                    profile.setText(other.getIntroduce());


                    identityTv.setText(other.getRoleName());

                    //用户头像
                    photoImageId = other.getPhoto().getImageId();
                    photoImage = other.getPhoto().getImage();
                    // The photo id and URL are kept even when the id is 0, so postData sends them
                    // back unchanged. Only a non-zero id loads the image into the avatar.
                    if (other.getPhoto().getImageId() != 0) {
                        BaseApplication.imageLoader.displayImage(other.getPhoto().getImage(), circleImageView, BaseApplication.options);
                    }


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure, not only a timeout, shows the same retry toast.
                toast("请求超时！请重试...");
            }

            @Override
            public void onStart() {
                super.onStart();
                // The shared progress dialog is shown at start and dismissed in onFinish, which
                // runs after either success or failure.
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
     * Sends the whole form as query parameters of a GET. Text fields are read as they are at this
     * moment, while the sex, role and photo values come from the fields updated by the dialogs,
     * getData and updata.
     */
    private void postData() {
        RequestParams params = ParamsUtil.getSignParams();

        params.put("id", other.getId());
        params.put("nick", userName.getText().toString());
        params.put("name", realName.getText().toString());
        params.put("sex", sexType);
        params.put("company", companyName.getText().toString());
        params.put("post", positionNm.getText().toString());
        params.put("address", address.getText().toString());
        params.put("Introduce", profile.getText().toString());
        params.put("photoImage", photoImage);
        params.put("photoImageId", photoImageId);
        // Still 0 unless the identity sheet was used during this visit.
        params.put("roleId", roleId);
        params.put("qq", qqEdit.getText().toString());

        httpClient.get("http://api.portal.example/ApiMember/UpdateMember", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);

                Log.v("devlog", "result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a true status closes the screen. A false status, a missing key or
                    // unparsable JSON leaves the form open for another try.
                    if (jsonObject.getBoolean("status")) {
                        toast("保存成功");
                        finish();
                    } else {
                        toast("保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("保存失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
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
     * 性别对话框
     */
    private void showSexDialog() {
        // The dialog is shown before setContentView is called on its window, so the custom layout
        // replaces the default content, and findViewById then looks inside that layout.
        final AlertDialog dlg = new AlertDialog.Builder(PersonalData.this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alertdialog);
        LinearLayout ll_title = (LinearLayout) window.findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        tv_title.setText("性别");
        // Each of the two rows sets both the label and sexType, 1 for male and 2 for female,
        // matching the codes getData reads. Dismissing the dialog any other way changes nothing.
        TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
        tv_paizhao.setText("男");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @Override
            public void onClick(View v) {
                sexTv.setText("男");
                sexType = 1;
                dlg.cancel();

            }
        });
        TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
        tv_xiangce.setText("女");
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexTv.setText("女");
                sexType = 2;
                dlg.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks of the four views registered in initView.
        switch (v.getId()) {
            case R.id.headView:
                new AlertDialog.Builder(PersonalData.this)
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

                                        if (ContextCompat.checkSelfPermission(PersonalData.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(PersonalData.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                                        } else if (ContextCompat.checkSelfPermission(PersonalData.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(PersonalData.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                                        } else {
                                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // 既已经有了权限，可直接进行操作
                                            ContentValues values = new ContentValues();
                                            // An empty MediaStore entry is created so the camera
                                            // writes the full-size photo there. onActivityResult
                                            // then crops from the same photoUri.
                                            photoUri = PersonalData.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                            startActivityForResult(intent1, REQUEST_PAIZHAO);
                                        }
                                        break;
                                }
                            }
                        })
                        .create().show();
                break;
            case R.id.sex_layout:
                showSexDialog();
                break;
            case R.id.identity_layout:
                // Only the value 1 blocks the role sheet; any other value lets the user pick
                // again.
                if (IsRoleChange == 1) {
                    toast("如需修改角色，请联系客服!");
                } else {
                    // The sheet items set role ids 3, 1, 4, 5 and 6 in display order. The label
                    // shows the choice at once, but nothing is sent until save.
                    new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .addSheetItem("供应商", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            identityTv.setText("供应商");
                                            roleId = 3;

                                        }
                                    })
                            .addSheetItem("品牌商", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            identityTv.setText("品牌商");
                                            roleId = 1;
                                        }
                                    })
                            .addSheetItem("设计师", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            identityTv.setText("设计师");
                                            roleId = 4;

                                        }
                                    })
                            .addSheetItem("贸易商", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            identityTv.setText("贸易商");
                                            roleId = 5;
                                        }
                                    }).addSheetItem("终端商", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    identityTv.setText("终端商");
                                    roleId = 6;
                                }
                            }).show();
                }
                break;
            case R.id.keep:

                // Saving sends whatever is in the form; no field is checked before the request.
                postData();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Once camera is granted, storage is requested if it is still missing. That second answer
        // arrives in the other branch, which then starts the camera.
        if(requestCode == MY_PERMISSIONS_REQUEST_CAMERA){
            // An empty result array counts as denied here, the same as an explicit refusal.
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                if (ContextCompat.checkSelfPermission(PersonalData.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalData.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 既已经有了权限，可直接进行操作
                ContentValues values = new ContentValues();
                photoUri = PersonalData.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent1, REQUEST_PAIZHAO);
            }else{
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE){
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 既已经有了权限，可直接进行操作
                ContentValues values = new ContentValues();
                photoUri = PersonalData.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent1, REQUEST_PAIZHAO);
            }else{
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }else {

            // Request codes not used by this screen are passed to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TUKU) {
                // 照片的原始资源地址
                photoUri = data.getData();
                // The gallery Uri replaces photoUri, so the gallery and camera paths both crop
                // from that field.
                if (photoUri != null)
                    cropImage(photoUri);
            } else if (requestCode == REQUEST_PAIZHAO) {
                // The camera path crops from the photoUri created before launch, not from the
                // returned intent.
                if (photoUri != null)
                    cropImage(photoUri);
            } else if (requestCode == REQUEST_JIETU) {
                // Reads the cropped image back from where cropImage told the crop activity to
                // write. A missing file leaves bmp null, and the method stops before writing or
                // uploading.
                InputStream is = null;
                try {
                    is = getContentResolver().openInputStream(uritempFile);
                    bmp = BitmapFactory.decodeStream(is);// 图片转换
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    bmp = null;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (bmp == null) {
                    return;
                }
                // The name is cy plus month, day, hour on the 12-hour clock, minute and second.
                // Two crops within the same second therefore share a name, and the existing file
                // is deleted first.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                Date dt = new Date();
                String picN = "cy" + sdf.format(dt) + ".jpg";
                File temp = new File(getCacheDir(), picN);// 生成文件
                if (temp.exists()) {
                    temp.delete();
                }
                try {
                    temp.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileOutputStream fos = null;
                try {
                    assert bmp != null;
                    fos = new FileOutputStream(temp);
                    // Re-encodes at quality 100 into the cache file, which is the file updata
                    // sends.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // picPath must be set before updata runs, because updata reads it to build the
                // upload.
                this.picPath = temp.getAbsolutePath();
                updata();
            }
        }
    }

    // 剪切图片
    private void cropImage(Uri uri) {

        // Asks a crop activity for a 1:1 crop scaled to 200 by 200 and written as JPEG to
        // small.jpg at the root of external storage. uritempFile remembers that location for
        // onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_JIETU);
    }

    /**
     * Uploads the cached crop as a multipart POST under the key UploadAblum, together with the
     * member id.
     */
    public void updata() {
        RequestParams params = ParamsUtil.getSignParams();
        File file = new File(picPath);
        params.put("uid", other.getId());
        try {
            params.put("UploadAblum", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        httpClient.post("https://api.portal.example/UploadFile/UploadTmpImage", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = getJsonString(responseBody);
                log(result);
                UpPhotoModel upPhotoModel;

                upPhotoModel = gson.fromJson(result, UpPhotoModel.class);
                // On success the temporary URL replaces photoImage and photoImageId becomes 0, so
                // the next save sends the new photo. The avatar shows the local bitmap instead of
                // reloading the image from the URL.
                if (upPhotoModel.isStatus()) {
                    UpPhotoModel.Other others = upPhotoModel.getOther();
                    photoImage = others.getTmpUrl();
                    photoImageId = 0;
                    circleImageView.setImageBitmap(bmp);
                } else {
                    // A false status shows the server's own message.
                    toast(upPhotoModel.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                toast("请求超时！请重试...");
                // Logs the error and status code alongside the generic toast, since the toast does
                // not say what went wrong.
                Log.v("devlog", "error=" + error + "code=" + statusCode);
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
