/*
 * Collects a new kaipiao record through a form and submits it with apii.kaipiaoAdd. Two flags,
 * headType (qiye or geren) and isPutongFP (putongfp or zhuanyongfp), decide which fields are
 * required. Each toggle tap flips one flag and calls ui(), which redraws both choice groups and
 * the required-field markers from the flags alone. A certificate image from the camera or gallery
 * is re-saved under photoPath and uploaded in two steps: getUpYun supplies the upload parameters
 * and imageZone, then UPYUN_API sends the file and its full URL lands in taxpayerCertificateImage.
 * On a successful submit a broadcast makes the list screen reload, and the activity finishes.
 */
package com.talvonia.tryshopping.x_ui.kaipiao;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Response_kaipiaoAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class KaipiaoAddActivity extends XBaseActivity {
    /**
     * Initialised to true, and setView sets it to true again before the first ui(), so the form
     * always opens on the putongfp choice.
     */
    boolean isPutongFP=true;
    /**
     * true means qiye is selected and false means geren; submit sends it as "1" or "0".
     */
    boolean headType=true;
    /**
     * These request codes are handed to the camera and gallery pickers and matched again in
     * onActivityResult, so the two values must differ.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    /**
     * Directory ending in a separator where picked photos are re-saved before upload; setView sets
     * it and creates it.
     */
    String photoPath;
    private PopupWindow pop_getPhoto;
    View layout_upload1;
    ImageView iv_upload1;
    ImageView iv_del1;
    /**
     * Full URL of the uploaded certificate image, or null when none has been uploaded or after
     * iv_del1 was tapped; submit requires it only for zhuanyongfp.
     */
    String taxpayerCertificateImage;
    /**
     * Prefix returned by getUpYun. It is kept in a field because the later upload callback
     * prepends it to the relative url.
     */
    String imageZone;
    UPYUN_API upyunApi;
    @Override
    public int getContentView() {
        return R.layout.a_activity_kaipiao_add;
    }

    @Override
    public void setView() {
        // photoPath must be built and created before either photo callback saves a file into it.
        photoPath = api.getAppFilesPath()+"kaipiao"+ File.separator;
        api.initAppTempFile(photoPath);
        setXTitleBar_CenterText("开票信息");
        upyunApi=UPYUN_API.getInstance();
        // The popup is built once here, and every iv_upload1 tap shows this same instance.
        initGetPhotoPopWindow();
        layout_upload1 = getItemView(R.id.layout_upload1);
        iv_upload1 = (ImageView) getItemView(R.id.iv_upload1);
        iv_del1 = (ImageView) getItemView(R.id.iv_del1);
        isPutongFP=true;
        // Draws the starting state: qiye and putongfp selected, and the zhuanyong section hidden.
        ui();
    }

    private void initGetPhotoPopWindow() {
        View view= api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        // The three menu entries send their clicks to this activity's onClick, which handles them
        // as cases even though they are not in getOnClickListenerViewIds.
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        pop_getPhoto= api.createPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new ColorDrawable(Color.parseColor("#88000000")),true,true);
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Ids of the form's own clickable views, which onClick handles; the popup's menu entries
        // are wired separately in initGetPhotoPopWindow.
        return new int[]{
                R.id.tv_submit,
                R.id.layout_putongfp,
                R.id.layout_zhuanyongfp,

                R.id.layout_qiye,
                R.id.layout_geren,

                //1、上传照片
                R.id.iv_upload1,
                //2、删除照片
                R.id.iv_del1,
        };
    }

    /**
     * Redraws purely from headType and isPutongFP and keeps no state of its own, so calling it
     * again with the same flags gives the same screen.
     */
    private void ui() {
        if (headType) {
            setImageView(R.id.iv_qiye, R.mipmap.d_xuanzhong);
            setImageView(R.id.iv_geren, R.mipmap.d_weixuanzhong);
            getTextView(R.id.tv_qiye).setTextColor(Color.parseColor("#333333"));
            getTextView(R.id.tv_geren).setTextColor(Color.parseColor("#999999"));
        } else {
            setImageView(R.id.iv_qiye, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_geren, R.mipmap.d_xuanzhong);
            getTextView(R.id.tv_qiye).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_geren).setTextColor(Color.parseColor("#333333"));
        }
        // The tax-number marker shows only for geren with putongfp, the one case in which submit
        // checks et_shuihao. For example, headType=false with isPutongFP=true gives VISIBLE, and
        // any other combination gives INVISIBLE.
        setVisibility(R.id.tv_tag_shuihao, !headType && isPutongFP ? View.VISIBLE : View.INVISIBLE);

        if (isPutongFP) {
            setImageView(R.id.iv_putongfp, R.mipmap.d_xuanzhong);
            setImageView(R.id.iv_zhuanyongfp, R.mipmap.d_weixuanzhong);
            getTextView(R.id.tv_putongfp).setTextColor(Color.parseColor("#333333"));
            getTextView(R.id.tv_zhuanyongfp).setTextColor(Color.parseColor("#999999"));
            // Hiding layout_zhuanyong hides its inputs, but submit still reads their text and
            // sends it.
            setVisibility(R.id.layout_zhuanyong, View.GONE);
            //以下是必填标记*
            getItemView(R.id.tv_tag_kaihuiYinhang).setVisibility(View.INVISIBLE);
            getItemView(R.id.tv_tag_yinghangZH).setVisibility(View.INVISIBLE);
            getItemView(R.id.tv_tag_zhucedizhi).setVisibility(View.INVISIBLE);
            getItemView(R.id.tv_tag_zhucedianhua).setVisibility(View.INVISIBLE);
        } else {
            setImageView(R.id.iv_putongfp, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_zhuanyongfp, R.mipmap.d_xuanzhong);
            getTextView(R.id.tv_putongfp).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_zhuanyongfp).setTextColor(Color.parseColor("#333333"));
            // These four markers match the four fields that submit requires only when zhuanyongfp
            // is chosen.
            setVisibility(R.id.layout_zhuanyong, View.VISIBLE);
            //以下是必填标记*
            getItemView(R.id.tv_tag_kaihuiYinhang).setVisibility(View.VISIBLE);
            getItemView(R.id.tv_tag_yinghangZH).setVisibility(View.VISIBLE);
            getItemView(R.id.tv_tag_zhucedizhi).setVisibility(View.VISIBLE);
            getItemView(R.id.tv_tag_zhucedianhua).setVisibility(View.VISIBLE);
        }
    }



    //弹出系统拍照菜单
    public void showGetPhotoPopwindow(){
        // Centres the full-screen popup over the root view of the activity's content.
        pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    //关闭系统拍照菜单
    private void hideGetPhotoPopwindow(){
        pop_getPhoto.dismiss();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_upload1:
                showGetPhotoPopwindow();
                break;
            case R.id.iv_del1:
                // Clearing the URL makes submit refuse zhuanyongfp again until a new image
                // uploads; the thumbnail returns to the add placeholder.
                taxpayerCertificateImage=null;
                iv_del1.setVisibility(View.INVISIBLE);
                iv_upload1.setImageResource(R.mipmap.add_img_bg);
                break;

            case R.id.tv_camera:
                // The popup closes right after the picker starts; the picked image arrives later
                // through onActivityResult.
                api.openCamera_small(this,RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file:
                api.openPhotoFile(this,RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;

            case R.id.layout_qiye:
                // Each toggle case skips ui() when the tapped option is already selected.
                if (!headType) {
                    headType=true;
                    ui();
                }
                break;
            case R.id.layout_geren:
                if (headType) {
                    headType=false;
                    ui();
                }
                break;
            case R.id.layout_putongfp:
                if (!isPutongFP) {
                    isPutongFP=true;
                    ui();
                }
                break;
            case R.id.layout_zhuanyongfp:
                if (isPutongFP) {
                    isPutongFP=false;
                    ui();
                }
                break;



            case R.id.tv_submit:
                // Checks run in form order and return at the first empty field, so each tap shows
                // at most one toast.
                if(TextUtils.isEmpty(getStringByEditText(R.id.et_fptaitou))){
                    toast("请输入发票抬头");
                    return;
                }
                // The tax number is required only for geren with putongfp. For qiye, or for
                // zhuanyongfp, it is sent even when empty.
                if(isPutongFP){
                    if(!headType){
                        if(TextUtils.isEmpty(getStringByEditText(R.id.et_shuihao))){
                            toast("请输入税号");
                            return;
                        }
                    }
                }
                if(TextUtils.isEmpty(getStringByEditText(R.id.et_email))){
                    toast("请输入邮箱");
                    return;
                }
                // zhuanyongfp also needs bank, account, registered address, phone and an uploaded
                // certificate image.
                if(!isPutongFP){
                    if(TextUtils.isEmpty(getStringByEditText(R.id.et_khyinhang))){
                        toast("请输入开户银行");
                        return;
                    }
                    if(TextUtils.isEmpty(getStringByEditText(R.id.et_yhzhanghao))){
                        toast("请输入银行账号");
                        return;
                    }
                    if(TextUtils.isEmpty(getStringByEditText(R.id.et_zcdizhi))){
                        toast("请输入注册地址");
                        return;
                    }
                    if(TextUtils.isEmpty(getStringByEditText(R.id.et_zcdianhua))){
                        toast("请输入注册电话");
                        return;
                    }
                    if(TextUtils.isEmpty(taxpayerCertificateImage)){
                        toast("请上传一般纳税人凭证");
                        return;
                    }
                }


                // Both callbacks hide this loading state again.
                showLoad();
                // The putongfp choice is sent twice, as "General" or "Special". The slot where
                // KaipiaoEditActivity passes item.id is null here.
                apii.kaipiaoAdd(activity,
                        headType?"1":"0",
                        isPutongFP?"General":"Special",
                        isPutongFP?"General":"Special",
                        null,
                        getStringByEditText(R.id.et_fptaitou),

                        getStringByEditText(R.id.et_shuihao),

                        getStringByEditText(R.id.et_zcdizhi),
                        getStringByEditText(R.id.et_zcdianhua),
                        getStringByEditText(R.id.et_khyinhang),
                        getStringByEditText(R.id.et_yhzhanghao),
                        getStringByEditText(R.id.et_email),
                        getStringByEditText(R.id.et_shdizhi),
                        getStringByEditText(R.id.et_shoujianren),
                        getStringByEditText(R.id.et_shoujihao),
                        null,
                        null,
                        "1",
                        taxpayerCertificateImage,
                        null,
                        new XResponseListener2<Response_kaipiaoAdd>() {
                    @Override
                    public void succeed(Response_kaipiaoAdd response, Map<String, String> maps) {
                        hideLoad();

                        //开票列表刷新
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_kaipiaoList);
                        finish();
                    }

                    @Override
                    public void failed(String errorCode, String errorText) {
                        hideLoad();
                        // On failure the activity stays open with everything typed still in place.
                        toast(errorText);
                    }
                });


                break;
        }
    }


    /*拍照后回调 或打开相册后回调,设置选中的照片*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (any result other than RESULT_OK) is ignored, so any earlier image
        // stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_camera) {
                cameraResponse(data);
            } else if (requestCode == RequestCode_photo) {
                selectPhotoFileResponse(data);
            }
        }
    }

    /*拍照回调*/
    private void cameraResponse(Intent data) {
        // Reads the Bitmap the camera put in the result's "data" extra, not a file.
        Bitmap image = (Bitmap) data.getExtras().get("data");
        String fileName = api.getAndroid_UUID() + ".jpg";
        // Saves a compressed copy (600 and 800 passed as sizes, RGB_565) to photoPath/fileName;
        // the file on disk is what gets uploaded.
        Bitmap bitmap1 = api.saveBitmap(image, photoPath, fileName,600,800, Bitmap.Config.RGB_565);//压缩并保存
        File imgFile = new File(photoPath, fileName);
        uploadPhotoUpYun(imgFile,bitmap1);
    }


    /*打开相册回调*/
    private void selectPhotoFileResponse(Intent data) {
        Uri originalUri = data.getData();
        ContentResolver resolver = this.getContentResolver();
        // try-with-resources closes the gallery stream. Any exception while decoding or saving is
        // only passed to L.sdk, so the user sees no toast.
        try (InputStream in = resolver.openInputStream(originalUri)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            String fileName = api.getAndroid_UUID() + ".jpg";
            Bitmap bitmap1 = api.saveBitmap(image, photoPath, fileName,600,800, Bitmap.Config.RGB_565);//压缩并保存
            File imgFile = new File(photoPath, fileName);
            uploadPhotoUpYun(imgFile,bitmap1);
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    //又拍云上传(图片)
    private void uploadPhotoUpYun(File imgFile, final Bitmap bitmap) {

        // Upload runs in two steps: fetch parameters from the server, then hand the file to
        // UPYUN_API.
        showLoad(false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response) {
                // Loading is hidden once the parameters arrive, before the file upload itself
                // starts.
                hideLoad();
                // 上传 普通图片
                imageZone=response.imageZone;
                // action, policy and signature from the server are passed on unchanged for this
                // one file.
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response.action, response.policy, response.signature, new UPYUN_API.MyUPYUNListener() {
                    @Override
                    public void uploadProgress_UPYUN(long progress, long total) {
                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean success, String url) {
                    }

                    //组装成Bean_Files_save_upYun数据
                    @Override
                    public void uploadComplete_UPYUN2(boolean success, Bean_upload_success_result result) {
                        // Only uploadComplete_UPYUN2 acts. It turns the upload result into a
                        // Bean_Files_save_upYun record.
                        final Bean_Files_save_upYun filesInfo =new Bean_Files_save_upYun();
                        // The name keeps its leading slash: for a url of "/a/b.jpg",
                        // lastIndexOf("/") is 2, giving "/b.jpg".
                        filesInfo.fileName=result.url.substring(result.url.lastIndexOf("/"));
                        filesInfo.fileSize=result.file_size;
                        filesInfo.fileUrl=result.url;
                        // Full URL is imageZone plus the relative url: for a zone "Z" and url
                        // "/a/b.jpg" it is "Z/a/b.jpg".
                        filesInfo.fileFullUrl=imageZone+ result.url;
                        // The field is set directly in the callback, while the view changes below
                        // are posted with runOnUiThread.
                        taxpayerCertificateImage =filesInfo.fileFullUrl;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // default_square is shown while loading and if loading fails.
                                XGlideUtils.loadImage(activity,filesInfo.fileFullUrl, iv_upload1, R.mipmap.default_square, R.mipmap.default_square);//显示图片
                                // The delete button appears only once an uploaded image is shown;
                                // tapping it resets the image state.
                                iv_del1.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                });

            }
            @Override
            public void failed(int errorCode, String message) {
                hideLoad();
                // If the parameters cannot be fetched nothing is uploaded, and the message is
                // shown; the saved local file stays in photoPath.
                toast(message);
            }
        });
    }



}
