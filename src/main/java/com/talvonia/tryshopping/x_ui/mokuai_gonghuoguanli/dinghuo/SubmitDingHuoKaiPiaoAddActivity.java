/*
 * Collects invoice header details for an order and creates the header on the server: an enterprise
 * or individual header, and a general or special invoice. Switching either choice changes two
 * fields, headType and isPutongFP, and then calls ui() to redraw the selectors and show or hide
 * the special-invoice section. Choosing a photo opens a popup that leads to the camera or the
 * gallery. The picked image is saved locally, then uploaded to UpYun with a policy and signature
 * fetched from the server, and its full URL is stored in taxpayerCertificateImage. On submit the
 * form is validated, kaipiaoAdd is sent, and the new header's id and name go back to the caller.
 * This happens either directly or after updateInvoiceHeaderForDinghuo, depending on the
 * isSpeedDingHuo intent flag.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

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

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Response_kaipiaoAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class SubmitDingHuoKaiPiaoAddActivity extends XBaseActivity {
    @Override
    public void setView() {
        // Local folder for the compressed photos, under the app files path. It is set up here,
        // before any camera or gallery result can be saved into it.
        photoPath = api.getAppFilesPath() + "kaipiao" + File.separator;
        api.initAppTempFile(photoPath);
        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();
        // Intent extras use the keys "0" and "1". companyId is passed unchanged as the last data
        // argument of kaipiaoAdd.
        isSpeedDingHuo = getIntent().getBooleanExtra("0", false);// 是否是立即订货申请的
        companyId = getIntent().getStringExtra("1");

        upyunApi = UPYUN_API.getInstance();
        initGetPhotoPopWindow();
        layout_upload1 = getItemView(R.id.layout_upload1);
        iv_upload1 = (ImageView) getItemView(R.id.iv_upload1);
        iv_del1 = (ImageView) getItemView(R.id.iv_del1);

        // Forces the general invoice before the first ui() call. headType keeps its field default,
        // so the screen opens as enterprise + general with the special section hidden.
        isPutongFP = true;
        ui();
    }

    private void initGetPhotoPopWindow() {
        // The popup's items sit in their own inflated layout rather than the activity layout. They
        // are therefore wired to onClick here instead of through getOnClickListenerViewIds.
        View v = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        v.findViewById(R.id.tv_camera).setOnClickListener(this);
        v.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Full-screen popup with a translucent dark background, so it covers the whole form while
        // open.
        pop_getPhoto = api.createPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }

    /**
     * Redraws everything from headType and isPutongFP alone, so it can be called after any change
     * without knowing the previous state.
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
        // The tax-number tag shows only for an individual header with isPutongFP, the one case
        // where submit requires the tax number.
        setVisibility(R.id.tv_tag_shuihao, (!headType && isPutongFP) ? View.VISIBLE : View.INVISIBLE);


        // A special invoice reveals layout_zhuanyong and the required tags for bank, account,
        // address and phone. These match the extra checks that tv_submit performs when isPutongFP
        // is false.
        if (isPutongFP) {
            setImageView(R.id.iv_putongfp, R.mipmap.d_xuanzhong);
            setImageView(R.id.iv_zhuanyongfp, R.mipmap.d_weixuanzhong);
            getTextView(R.id.tv_putongfp).setTextColor(Color.parseColor("#333333"));
            getTextView(R.id.tv_zhuanyongfp).setTextColor(Color.parseColor("#999999"));

            setVisibility(R.id.layout_zhuanyong, View.GONE);
            getItemView(R.id.tv_tag_kaihuiYinhang).setVisibility(View.INVISIBLE);
            getItemView(R.id.tv_tag_yinghangZH).setVisibility(View.INVISIBLE);
            getItemView(R.id.tv_tag_zhucedizhi).setVisibility(View.INVISIBLE);
            getItemView(R.id.tv_tag_zhucedianhua).setVisibility(View.INVISIBLE);
        } else {
            setImageView(R.id.iv_putongfp, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_zhuanyongfp, R.mipmap.d_xuanzhong);
            getTextView(R.id.tv_putongfp).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_zhuanyongfp).setTextColor(Color.parseColor("#333333"));

            setVisibility(R.id.layout_zhuanyong, View.VISIBLE);
            getItemView(R.id.tv_tag_kaihuiYinhang).setVisibility(View.VISIBLE);
            getItemView(R.id.tv_tag_yinghangZH).setVisibility(View.VISIBLE);
            getItemView(R.id.tv_tag_zhucedizhi).setVisibility(View.VISIBLE);
            getItemView(R.id.tv_tag_zhucedianhua).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Every id listed here is routed to onClick. A new clickable view in the activity layout
        // must be added here, or its case in onClick never runs.
        return new int[]{R.id.iv_close, R.id.tv_submit,
                R.id.layout_putongfp, R.id.layout_zhuanyongfp, R.id.layout_qiye, R.id.layout_geren,
                R.id.iv_upload1, R.id.iv_del1
        };
    }

    View layout_upload1;
    ImageView iv_upload1, iv_del1;
    String imageZone;
    String taxpayerCertificateImage;// 上传的 一般纳税人凭证 图片 完整的url
    private PopupWindow pop_getPhoto;

    public void showGetPhotoPopwindow() {
        // Anchored on the root view of the content area and centered, with no offset.
        pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    private boolean isSpeedDingHuo;
    String companyId;
    boolean isPutongFP = true;// true:普通发票 false:专用发票
    boolean headType = true;// true企业，false个人

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_camera:
                api.openCamera_small(this, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file:
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.layout_putongfp:
                // Each toggle calls ui() only when the value actually changes, so tapping the
                // already-selected option does nothing.
                if (!isPutongFP) {
                    isPutongFP = true;
                    ui();
                }
                break;
            case R.id.layout_zhuanyongfp:
                if (isPutongFP) {
                    isPutongFP = false;
                    ui();
                }
                break;
            case R.id.layout_qiye:
                if (!headType) {
                    headType = true;
                    ui();
                }
                break;
            case R.id.layout_geren:
                if (headType) {
                    headType = false;
                    ui();
                }
                break;
            case R.id.iv_upload1:
                showGetPhotoPopwindow();
                break;
            case R.id.iv_del1:
                // Clearing the URL means a special invoice cannot be submitted again until a new
                // photo upload completes. The image view returns to the add placeholder.
                taxpayerCertificateImage = null;
                iv_del1.setVisibility(View.INVISIBLE);
                iv_upload1.setImageResource(R.mipmap.add_img_bg);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_submit:
                // The checks run in a fixed order and each one returns on the first empty field.
                // Only one toast shows per tap: title, then tax number, then email, then the
                // special-invoice fields in screen order, then the certificate.
                String taitou = getStringByEditText(R.id.et_fptaitou);
                if (TextUtils.isEmpty(taitou)) {
                    toast("请输入发票抬头");
                    return;
                }
                // The tax number is required only for an individual header with a general invoice.
                // ui() shows tv_tag_shuihao for exactly the same case.
                if (isPutongFP && !headType) {
                    String shuihao = getStringByEditText(R.id.et_shuihao);
                    if (TextUtils.isEmpty(shuihao)) {
                        toast("请输入税号");
                        return;
                    }
                }
                String email = getStringByEditText(R.id.et_email);
                if (TextUtils.isEmpty(email)) {
                    toast("请输入邮箱");
                    return;
                }


                if (!isPutongFP) {// 专用发票时
                    String khyinhang = getStringByEditText(R.id.et_khyinhang);
                    if (TextUtils.isEmpty(khyinhang)) {
                        toast("请输入开户银行");
                        return;
                    }
                    String yhzhanghao = getStringByEditText(R.id.et_yhzhanghao);
                    if (TextUtils.isEmpty(yhzhanghao)) {
                        toast("请输入银行账号");
                        return;
                    }
                    String zcdizhi = getStringByEditText(R.id.et_zcdizhi);
                    if (TextUtils.isEmpty(zcdizhi)) {
                        toast("请输入注册地址");
                        return;
                    }
                    String zcdianhua = getStringByEditText(R.id.et_zcdianhua);
                    if (TextUtils.isEmpty(zcdianhua)) {
                        toast("请输入注册电话");
                        return;
                    }

                    if (TextUtils.isEmpty(taxpayerCertificateImage)) {
                        toast("请上传一般纳税人凭证");
                        return;
                    }
                }


                // The loading indicator stays up across the whole submit chain. It is hidden in
                // the failure callback here, in the speed-order branch, or inside selectInvoice.
                showLoad();
                // headType maps to "1" for enterprise and "0" for individual, and the invoice kind
                // is sent as "General" or "Special" in two arguments. The tax, address, phone,
                // bank and account values are read from their fields whatever their visibility. So
                // text typed into the special section before switching back to general is still
                // sent.
                apii.kaipiaoAdd(activity, headType ? "1" : "0", isPutongFP ? "General" : "Special", isPutongFP ? "General" : "Special",
                        null, taitou, getStringByEditText(R.id.et_shuihao),
                        getStringByEditText(R.id.et_zcdizhi), getStringByEditText(R.id.et_zcdianhua),
                        getStringByEditText(R.id.et_khyinhang), getStringByEditText(R.id.et_yhzhanghao),
                        email, getStringByEditText(R.id.et_shdizhi), getStringByEditText(R.id.et_shoujianren),
                        getStringByEditText(R.id.et_shoujihao), null, null, "1", taxpayerCertificateImage, companyId, new XResponseListener2<Response_kaipiaoAdd>() {
                            @Override
                            public void succeed(Response_kaipiaoAdd bean, Map<String, String> headers) {
                                // For a speed order the new header's id and name go straight back
                                // to the caller. Otherwise selectInvoice makes a second request
                                // before returning.
                                if (isSpeedDingHuo) {
                                    hideLoad();
                                    api.startActivityWithResultSerializable(activity, bean.id, bean.name);
                                } else if (bean != null) {
                                    selectInvoice(bean.id, bean.name);
                                }
                            }

                            @Override
                            public void failed(String errorCode, String errorInfo) {
                                hideLoad();
                                toast(errorInfo);
                            }
                        });
                break;
        }
    }

    private void selectInvoice(String id, String name) {
        // Applies the newly created header id through a second request. Only on its success are
        // the id and name passed back with startActivityWithResultSerializable. On failure the
        // screen stays open and shows the server message.
        apii.updateInvoiceHeaderForDinghuo(activity, id, new XResponseListener2<BaseResponse_Page_Reabam>() {
            @Override
            public void succeed(BaseResponse_Page_Reabam bean, Map<String, String> headers) {
                hideLoad();
                api.startActivityWithResultSerializable(activity, id, name);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps the default transition for a fade. finish() below does the same, so closing with
        // iv_close also fades.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //=========================================拍照或者选择文件  图片 ========================================================
    private final int RequestCode_camera = 9999;//拍照的请求代码
    /**
     * Each request code tells onActivityResult which source returned. Camera results use 9999 and
     * gallery results use 9998.
     */
    private final int RequestCode_photo = 9998;//选择系统图库图片的请求代码
    String photoPath;//图片保存目录

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera or gallery screen leaves the current photo
        // and URL unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_camera) {// 拍照返回
                cameraResponse(data);
            } else if (requestCode == RequestCode_photo) {// 选图片返回
                selectPhotoFileResponse(data);
            }
        }
    }

    UPYUN_API upyunApi;

    private void cameraResponse(Intent data) {
        // The camera result is read as a Bitmap from the "data" extra.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        // A random UUID name per photo keeps each new save from overwriting an earlier file in
        // photoPath.
        String photoFileName = api.getAndroid_UUID() + ".jpg";
        // Writes the image to photoPath with the size arguments 600 and 800 and RGB_565, which
        // stores 2 bytes per pixel and no alpha. The upload then reads that saved file by the same
        // folder and name.
        Bitmap compressBitmap = api.saveBitmap(bitmap, photoPath, photoFileName, 600, 800, Bitmap.Config.RGB_565);
        uploadPhotoUpYun(new File(photoPath, photoFileName), compressBitmap);
    }

    private void selectPhotoFileResponse(Intent data) {
        Uri uri = data.getData();
        ContentResolver cr = getContentResolver();
        // The gallery URI is opened through the ContentResolver, and try-with-resources closes the
        // stream. Any failure while decoding or saving is only logged, so no upload starts and no
        // toast appears.
        try (InputStream in = cr.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String photoFileName = api.getAndroid_UUID() + ".jpg";
            Bitmap compressBitmap = api.saveBitmap(bitmap, photoPath, photoFileName, 600, 800, Bitmap.Config.RGB_565);
            uploadPhotoUpYun(new File(photoPath, photoFileName), compressBitmap);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private void uploadPhotoUpYun(final File imgFile, Bitmap bitmap) {
        // Upload credentials are requested first with the "other" argument. The response supplies
        // the action, policy and signature for the UpYun call and the imageZone prefix.
        showLoad(false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun bean) {
                // The loader is hidden as soon as the credentials arrive, before the file upload
                // itself finishes. The preview updates later, in uploadComplete_UPYUN2.
                hideLoad();
                // Kept in a field so the completion callback, which runs later, can build the full
                // URL.
                imageZone = bean.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, bean.action, bean.policy,
                        bean.signature, new UPYUN_API.MyUPYUNListener() {
                            @Override
                            public void uploadProgress_UPYUN(long arg0, long arg1) {
                            }

                            @Override
                            public void uploadComplete_UPYUN(boolean b, String s) {

                            }

                            @Override
                            public void uploadComplete_UPYUN2(boolean b, Bean_upload_success_result arg0) {
                                Bean_Files_save_upYun bean = new Bean_Files_save_upYun();
                                // The name keeps the leading slash. For a url of "/p/q.jpg",
                                // fileName is "/q.jpg" and fileFullUrl is imageZone followed by
                                // "/p/q.jpg".
                                bean.fileName = arg0.url.substring(arg0.url.lastIndexOf("/"));
                                bean.fileSize = arg0.file_size;
                                bean.fileUrl = arg0.url;
                                bean.fileFullUrl = imageZone + arg0.url;
                                // The field is set before the UI post, so a submit that runs after
                                // this line already sees the certificate.
                                taxpayerCertificateImage = bean.fileFullUrl;
                                // View updates are posted with runOnUiThread rather than made
                                // directly in the upload callback. The preview loads the full URL
                                // and the delete icon becomes visible.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        XGlideUtils.loadImage(activity, bean.fileFullUrl, iv_upload1, R.mipmap.default_square, R.mipmap.default_square);
                                        iv_del1.setVisibility(View.VISIBLE);
                                    }
                                });

                            }
                        });
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    //===============================================================================================================

    @Override
    public int getContentView() {
        // Layout holding the form fields, the selector rows and the certificate image views used
        // above.
        return R.layout.a_activity_dinghuo_kaipiao_add;
    }
}
