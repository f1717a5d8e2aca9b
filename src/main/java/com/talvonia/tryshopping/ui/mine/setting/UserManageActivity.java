/*
 * Account management screen that loads the user's profile from the server, fills its views, copies
 * the profile into LoginManager and preferences, and broadcasts so other screens refresh. Edits go
 * through one update request built from shared fields (uName, isSex, headImage). The name and
 * phone screens return through onActivityResult, and the sex toggle sends the update at once. A
 * new avatar from the camera or gallery is scaled, saved to a temp folder, and then uploaded by a
 * Handler chain. That chain fetches upload parameters, uploads the file, and stores the returned
 * URL as headImage. After a successful update the profile is loaded again.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.UpdateInfoAllUseRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.mine.UpdateInfoRequest;
import com.talvonia.tryshopping.entity.response.common.LoginInfoResponse;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
import com.talvonia.tryshopping.entity.response.mine.UpdateInfoAllUseResponse;
import com.talvonia.tryshopping.entity.response.mine.UpdateInfoResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.ImageUploadTask;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.RoundImageView;
import com.talvonia.tryshopping.xsdkoperation.upyun_old.ImageUpLoad;
import android.util.Log;

import hyl.xreabam_operation_api.base.entity.get_upyun_for_upload.Response_Get_UpYun_Parameter;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManageActivity extends BaseActivity {

    TextView userName;
    TextView phone;
    TextView storeName;
    TextView accredit;
    RoundImageView photo;
    ImageView sex;
    LinearLayout changePhone;

    /**
     * onActivityResult dispatches on request codes alone, so UPDATE_NAME, the two picture codes
     * and UPDATE_PHONE (1003, declared further down) must stay distinct.
     */
    private final int UPDATE_NAME = 1000;

    private final int PICTURE_REQ_CAMERA_CODE = 1002;
    private final int PICTURE_REQ_PIC_CODE = 1001;

    /**
     * Folder for saved avatar files, created in initView; it ends with a separator, so file names
     * are appended directly.
     */
    String userHeadPath;

    private Dialog dialog;
    /**
     * Reassigned each time the picker dialog opens; the camera path writes its photo to this file
     * or reads it back from it.
     */
    private Uri imgUri;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserManageActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.use_manage;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("账户管理");
        // No separator is added between the temp path and user_head; the trailing File.separator
        // is what lets later code append a file name.
        userHeadPath = apii.getAppTempFilePath() + "user_head" + File.separator;
        File file = new File(userHeadPath);
        // The directory is created when the path is missing or is taken by something that is not a
        // directory.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        // Each time the view is initialised the profile is fetched again from the server.
        getUserInfo();
    }

    public void OnClick_UpdatePwd() {
        startActivity(UpdatePwdActivity.createIntent(activity));
    }

    private boolean isSex;//是否是女

    /**
     * The flag and the icon's selected state are flipped together, and the update is sent right
     * away; that request also carries the current uName and headImage.
     */
    public void OnClick_Sex() {
        if (isSex) {
            sex.setSelected(false);
            isSex = false;
        } else {
            sex.setSelected(true);
            isSex = true;
        }
        new UpdateInfoTask().send();
    }

    private String uName;

    public void OnClick() {
        // The current name is passed in for editing; the new name comes back under UPDATE_NAME in
        // the "key" extra.
        startActivityForResult(UpdateUseActivity.createIntent(activity, "姓名", uName), UPDATE_NAME);
    }


    public void OnClick_changePhone() {
        // The text in the phone field is passed to the validation screen; a RESULT_OK return
        // reloads the whole profile instead of updating locally.
        startActivityForResult(ValidPhoneActivity.createIntent(activity, phone.getText().toString()), UPDATE_PHONE);
    }

    public void OnClick_Phone() {
        initUpImage();
    }


    /**
     * 初始化获取相机或相册的窗口
     */
    public void initUpImage() {
        // The file name is the current millisecond count followed by temp.jpg, so each dialog
        // opening points at a new file in the external cache.
        imgUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + "temp.jpg"));
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.init_camera_select_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_dialog);
        // The content is stretched to full screen width; together with the bottom gravity set
        // below, the dialog appears as a bottom sheet.
        layout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView crema = (TextView) view.findViewById(R.id.tv_crema);
        TextView photo = (TextView) view.findViewById(R.id.tv_picture);

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        crema.setOnClickListener(v -> {
            showCremra();
            dialog.dismiss();
        });

        // Without storage permission a request is made with code 2 and the dialog stays open;
        // onRequestPermissionsResult acts only on code 1, so after granting the user taps the
        // option again.
        photo.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(UserManageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] premissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS};
                ActivityCompat.requestPermissions(UserManageActivity.this, premissions, 2);
            } else {
                api.openPhotoFile(UserManageActivity.this, PICTURE_REQ_PIC_CODE);
                dialog.dismiss();
            }
        });


        // The bottom gravity is applied to the window after the dialog has been shown.
        dialog = new Dialog(activity, R.style.ShareDialog);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        view.setTag(dialog);
    }

    /**
     * 打开照相机
     */
    public void showCremra() {
        // When camera permission is missing the request uses code 1; in that case the camera is
        // launched from onRequestPermissionsResult, not here.
        if (ContextCompat.checkSelfPermission(UserManageActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] premissions = new String[]{Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(UserManageActivity.this, premissions, 1);
        } else {
            api.openCamera_small(UserManageActivity.this, PICTURE_REQ_CAMERA_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // getUriForFile requires the file to lie under a path configured for this
                    // authority, which is the package name plus a fixed suffix.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".XSDK.FileProvider.Download", new File(imgUri.getPath())));
                    startActivityForResult(cameraIntent, PICTURE_REQ_CAMERA_CODE);
                } else {
                    toast("申请相机权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        Bitmap bitmap = null;
        // A new name is made for each result, so every avatar goes to its own file in
        // userHeadPath.
        String fileName = "user_head_" + api.getAndroid_UUID() + ".jpg";
        switch (requestCode) {
            case UPDATE_NAME:
                // The returned name is stored before sending, because UpdateInfoTask.getRequest
                // reads uName when it builds the request.
                uName = data.getStringExtra("key");
                new UpdateInfoTask().send();
                break;
            case UPDATE_PHONE:
                getUserInfo();
                break;
            case PICTURE_REQ_PIC_CODE://相册选择本地图片
                try {
                    ContentResolver resolver = getContentResolver();
                    // These returns leave the method entirely: a null intent, a null Uri or a
                    // failed decode leaves the avatar unchanged.
                    if (data == null) return;
                    Uri uri = data.getData();
                    if (uri == null) return;
                    bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                    if (bitmap == null) return;
                } catch (Exception e) {
                    L.sdk(e);
                    return;
                }
                // The image is saved at 300 by 300 in RGB_565 (no alpha) and shown locally at
                // once; message 0 then starts the upload chain with the saved file's path.
                api.saveBitmap(bitmap, userHeadPath, fileName, 300, 300, Bitmap.Config.RGB_565);
                XGlideUtils.loadImage(this, userHeadPath + fileName, photo, R.mipmap.mine_img_null, R.mipmap.mine_img_null);
                mHandler.obtainMessage(0, userHeadPath + fileName).sendToTarget();
                break;
            case PICTURE_REQ_CAMERA_CODE://相机拍照
                try {
                    Bundle bundle = data == null ? null : data.getExtras();
                    // The camera returns its image in the "data" extra as a small Bitmap, or
                    // writes it to imgUri when an output file was set.
                    if (bundle != null) bitmap = (Bitmap) bundle.get("data");
                    if (bitmap == null) bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                    if (bitmap == null) return;
                } catch (Exception e) {
                    L.sdk(e);
                    return;
                }
                // The same save, display and upload steps as the gallery case, applied to the
                // camera bitmap.
                api.saveBitmap(bitmap, userHeadPath, fileName, 300, 300, Bitmap.Config.RGB_565);
                XGlideUtils.loadImage(this, userHeadPath + fileName, photo, R.mipmap.mine_img_null, R.mipmap.mine_img_null);
                mHandler.obtainMessage(0, userHeadPath + fileName).sendToTarget();
                break;
        }
    }

    private void updatePhoto(Uri uri) {
        uriList = new ArrayList<>();
        uriList.add(uri);
        Log.e("shengTag", uri + "");
        new UploadTask(uriList).send();
    }


    /**
     * Sent after every successful profile update; its request takes no arguments.
     */
    public class UpdateInfoUseTask extends AsyncHttpTask<UpdateInfoAllUseResponse> {

        @Override
        protected BaseRequest getRequest() {
            return new UpdateInfoAllUseRequest();
        }

        @Override
        public void onNormal(UpdateInfoAllUseResponse response) {
            super.onNormal(response);
            isFinishing();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * The loading indicator stays up until one of the callbacks runs. On success the views are
     * filled, the profile is copied into LoginManager and preferences, four local broadcasts go
     * out, and the token is saved last.
     */
    private void getUserInfo() {
        showLoading();
        apii.getUserAuthStatus(activity, new XResponseListener<LoginInfoResponse>() {
            @Override
            public void succeed(LoginInfoResponse info) {
                dismissLoading();
                ImageLoaderUtils.loader(info.getHeadImageUrl(), photo);
                setText(info.getUserName(), userName);
                // Only the exact value "男" clears the selection; empty, null or any other value
                // sets isSex to true and selects the icon.
                if (StringUtil.isNotEmpty(info.getSex()) && info.getSex().equals("男")) {
                    sex.setSelected(false);
                    isSex = false;
                } else {
                    isSex = true;
                    sex.setSelected(true);
                }
                uName = info.getUserName();
                setText(info.getUserCode(), phone);
                setText(info.getCompanyName(), storeName);
                // The user type code is mapped to a label through the static map; an unknown or
                // null type shows an empty string. For example, "DaoGou" shows its label, while
                // "Other" shows nothing.
                setText(map.get(info.getUserType()) == null ? "" : map.get(info.getUserType()), accredit);
                PreferenceUtil.setString("userImage", info.getHeadImageUrl());
                LoginManager.setUserName(info.getUserName());
                LoginManager.setSessionToken(info.getTokenId());
                LoginManager.setUserAudit(info.getUserStatus());
                LoginManager.setCompanyId(info.getCompanyId());
                LoginManager.setCompanyName(info.getCompanyName());
                LoginManager.setGroupName(info.getGroupName());
                LoginManager.setImageUrl(info.getHeadImageUrl());
                LoginManager.setUserType(info.getUserType());
                LoginManager.setLongitude(info.getLongitude());
                LoginManager.setLatitude(info.getLatitude());
                LoginManager.setSex(info.getSex());
                // LoginManager.save is called only after every setter above has run.
                LoginManager.save();
                PreferenceUtil.setString("AUDIT", info.getUserStatus());
                PreferenceUtil.setString("COMPANYNAME", info.getCompanyName());
                PreferenceUtil.setString("GROUPNAME", info.getGroupName());
                PreferenceUtil.setString("userImage", info.getHeadImageUrl());
                PreferenceUtil.setString("companyQty", info.getCompanyQty());
                PreferenceUtil.setString("groupId", info.getGroupId());
                PreferenceUtil.setString("CompanyId", info.getCompanyId());
                PreferenceUtil.setString("coursePath", info.getCoursePath());
                //刷新管理信息
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MANAGE_RECEIVER));
                //刷新服务信息
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.SERVICE_RECEIVER));
                //刷新我的信息
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_RECEIVER));
                //刷新发现信息
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.Find_RECEIVER).putExtra("url", ""));

                apii.saveAndInitTokenId(info.getTokenId());
            }

            @Override
            public void failed(int stateCode, String stateInfo) {
                dismissLoading();
                toast(stateInfo);
            }
        });
    }


    /**
     * Static: filled once when the class loads and shared by all instances.
     */
    private static Map<String, String> map = new HashMap<>();

    static {
        map.put("DianZhu", "店主");
        map.put("DianZhang", "店长");
        map.put("DaoGou", "导购");
        map.put("PuTong", "普通用户");
    }


    /**
     * An instance constant, read by OnClick_changePhone and onActivityResult; its place below
     * those methods has no effect on them.
     */
    private final int UPDATE_PHONE = 1003;

    //又拍云上传参数
    private String action;
    /**
     * policy and signature, like action above, are set by the message-0 callback and read by
     * uploadPhotoToUpYun, so an upload has to come after that callback.
     */
    private String policy;
    private String signature;

    /**
     * Fetches upload parameters with an "other" request. On success it passes its Uri list to
     * ImageUploadTask with a 960 by 960 size, and the finish callback sends the profile update.
     */
    public class UploadTask extends AsyncHttpTask<UpLoadImageResponse> {


        private List<Uri> uri;
        private int position;

        public UploadTask(List<Uri> uri) {
            this.uri = uri;
        }

        public UploadTask(Uri uri, int position) {
            // The single-Uri constructor wraps the Uri in an immutable one-element list.
            this.uri = Collections.singletonList(uri);
            this.position = position;
        }


        @Override
        protected BaseRequest getRequest() {
            return new UpLoadImageRequest("other");
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(UpLoadImageResponse response) {

            //创建一个去上传又拍云的类, 并把上传图片需要的参数, 设置进该类如下:
            ImageUpLoad imageUpLoad = new ImageUpLoad();
            imageUpLoad.setAction(response.getAction());
            imageUpLoad.setPolicy(response.getPolicy());
            imageUpLoad.setSignature(response.getSignature());

            //开始上传图片
            new ImageUploadTask(activity, uri, Collections.singletonList(imageUpLoad), 960, 960) {
                @Override
                public void onUploadFinish(ImageInfo... imgInfo) {
                    // Only the first result's URL becomes headImage, even when several Uris were
                    // uploaded.
                    ImageInfo info = imgInfo[0];
                    headImage = info.imageUrl;
                    android.util.Log.e("aaa", headImage + "");
                    // The stored size is the fixed 960 passed to ImageUploadTask, not a size
                    // measured from the result.
                    himgWidth = 960;
                    himgHeigh = 960;
                    new UpdateInfoTask().send();
                }
            };
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private int himgWidth;
    private int himgHeigh;

    private List<Uri> uriList;//修改头像的图片地址

    private String headImage;//修改头像的请求地址


    /**
     * Each send carries headImage, uName and sex together, so all three must hold their latest
     * values before send; headImage stays null until an upload has finished.
     */
    public class UpdateInfoTask extends AsyncHttpTask<UpdateInfoResponse> {

        @Override
        protected BaseRequest getRequest() {
            // isSex true maps to "女" and false to "男", the same pair that getUserInfo reads back.
            return new UpdateInfoRequest(headImage, 0, 0, uName, isSex ? "女" : "男");
        }

        @Override
        public void onNormal(UpdateInfoResponse response) {
            super.onNormal(response);
            // Once the activity is finishing, neither the refresh nor the follow-up request is
            // sent.
            if (isFinishing()) return;
            getUserInfo();
            new UpdateInfoUseTask().send();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Runs the avatar upload as three steps on this Handler: 0 fetches UpYun parameters, 1 uploads
     * the saved file with them, and 2 stores the returned URL and sends the update. Each step
     * posts the next one, so the async callbacks come back here.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0://圖片選中後上傳到又拍雲
                    L.sdk("upload to upyun...");
                    final String bmPath = (String) msg.obj;

                    // The indicator is dismissed here only on failure; the success path ends in
                    // getUserInfo, whose callbacks dismiss it.
                    showLoading();
                    apii.getUpYunParameter(activity, "other", new XResponseListener<Response_Get_UpYun_Parameter>() {
                        @Override
                        public void succeed(Response_Get_UpYun_Parameter response) {
                            action = response.action;
                            policy = response.policy;
                            signature = response.signature;
                            // The returned image zone is kept on App as the root URL for uploaded
                            // images, so it is shared app-wide.
                            App.upYunPath = response.imageZone;//圖片上傳到又拍雲的訪問url根路徑
                            mHandler.obtainMessage(1, bmPath).sendToTarget();
                        }

                        @Override
                        public void failed(int stateCode, String stateInfo) {
                            dismissLoading();
                            toast(stateInfo);
                        }
                    });
                    break;
                case 1:
                    String mssgePath = (String) msg.obj;
                    File file = new File(mssgePath);
                    uploadPhotoToUpYun(file);
                    break;
                case 2:
                    String imgPath = (String) msg.obj;
                    headImage = imgPath;
                    new UpdateInfoTask().send();
                    break;
            }
        }
    };

    private void uploadPhotoToUpYun(File file) {
        // Uses the action, policy and signature saved in step 0; only uploadComplete_UPYUN2 drives
        // the flow, and the other two callbacks do nothing.
        App.upyun_api.uploadFile_to_UPYUN_FROM_get_parameter_from_server(file, action, policy, signature, new UPYUN_API.MyUPYUNListener() {
            @Override
            public void uploadComplete_UPYUN(boolean isSuccess, String message) {
            }

            @Override
            public void uploadComplete_UPYUN2(boolean isSuccess, Bean_upload_success_result bean_upload_success_result) {
                L.sdk("upload photo isSuccess=" + isSuccess);
                if (isSuccess) {
                    // The uploaded file's URL goes back through message 2, so headImage is set and
                    // the update is sent from the Handler.
                    mHandler.obtainMessage(2, bean_upload_success_result.url).sendToTarget();
                } else {
                    dismissLoading();
                    toast("上传失败.");
                }
            }

            @Override
            public void uploadProgress_UPYUN(long progress, long total) {
            }
        });
    }

}
