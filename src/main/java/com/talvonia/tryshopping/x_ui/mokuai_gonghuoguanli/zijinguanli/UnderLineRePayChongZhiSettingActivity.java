/*
 * Collects the details of an offline bank-transfer top-up against a transfer order, or edits one
 * already made, depending on the tag passed in the intent. Under tag "支付" it loads a receiving
 * account from the server and fills in today's date. Under tag "编辑" it fills the fields from the
 * passed order detail and loads up to three existing receipt images. Each receipt image comes from
 * the camera or the gallery through a popup, is uploaded to UPYUN with parameters fetched from the
 * server, and is then registered with the server to get an attachment id. Submit either sends an
 * edit with the kept and removed ids, or places the offline payment and opens the result screen.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_DataLine_dakuanOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_DataLine_shouKuanZhangHu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_DaKuanOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_shoukuanZhangHu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPay2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnderLineRePayChongZhiSettingActivity extends XBaseActivity {

    /**
     * Read from intent extra "0"; setView and onClick call equals on it, so the extra must be
     * present.
     */
    String tag;
    String companyId;
    /**
     * Read from intent extra "1"; setView reads DataLine from it straight away, so it must be
     * present. In edit mode its attachments list seeds the image slots.
     */
    Response_DaKuanOrderDetail detailResponse;
    Bean_DataLine_dakuanOrderDetail dakuanOrderDetail;
    ImageView[] images;
    View[] iv_dels, layout_upload;
    /**
     * attachmentIds and uploadPhotos are kept in step, so index i of each describes image slot i,
     * at most three slots; adds, sets and removes always touch both lists together.
     */
    List<String> attachmentIds = new ArrayList<>();//对应服务器
    /**
     * Filled only in edit mode, and never changed afterwards, so submit can tell which original
     * ids the user dropped.
     */
    List<String> attachmentIds_old = new ArrayList<>();//对应服务器,最开始的图片集合，用于编辑比较时
    List<String> uploadPhotos = new ArrayList<>();//对应上传  传图片地址

    @Override
    public void setView() {
        // Gallery images are re-saved into this folder before upload, and onDestroy deletes the
        // whole folder.
        photoPath = api.getAppFilesPath() + "chongzhi" + File.separator;
        api.initAppTempFile(photoPath);

        companyId = LoginManager.getCompanyId();
        tag = getIntent().getStringExtra("0");
        detailResponse = (Response_DaKuanOrderDetail) getIntent().getSerializableExtra("1");
        dakuanOrderDetail = detailResponse.DataLine;

        setXTitleBar_CenterText("账户充值");
        upyunApi = UPYUN_API.getInstance();
        initGetPhotoPopWindow();

        images = new ImageView[]{
                getImageView(R.id.iv_upload1),
                getImageView(R.id.iv_upload2),
                getImageView(R.id.iv_upload3)};

        layout_upload = new View[]{
                getItemView(R.id.layout_upload1),
                getItemView(R.id.layout_upload2),
                getItemView(R.id.layout_upload3)};

        iv_dels = new View[]{
                getItemView(R.id.iv_del1),
                getItemView(R.id.iv_del2),
                getItemView(R.id.iv_del3)};

        // Only these two tag values set up the screen; submit treats any tag other than "编辑" as a
        // new payment.
        if (tag.equals("支付")) {
            getDefaultShouKuanZhangHao();
            setTextView(R.id.tv_payDate, XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
        } else if (tag.equals("编辑")) {
            // Removing the drawables matches onClick, which ignores taps on the account and date
            // while editing, so these fields stay as loaded.
            getTextView(R.id.tv_shouKuanZhangHao).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            getTextView(R.id.tv_payDate).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            setTextView(R.id.tv_shouKuanZhangHao, dakuanOrderDetail.receivableAccount);
            setTextView(R.id.tv_yinHang, dakuanOrderDetail.bankName);
            setTextView(R.id.tv_yinHangZhangHao, dakuanOrderDetail.bankAccount);
            setTextView(R.id.tv_payDate, dakuanOrderDetail.payDate);
            setTextView(R.id.et_remark, dakuanOrderDetail.remark);

            // Clearing first keeps the three lists aligned by index before they are refilled from
            // the server data.
            attachmentIds.clear();
            attachmentIds_old.clear();
            uploadPhotos.clear();

            List<Bean_dakuanOrder_img> attachments = detailResponse.attachments;
            if (attachments != null) {
                // Capped at 3 because only three image slots exist; for example, five attachments
                // load only the first three, and only those three count as originals.
                int max = attachments.size();
                if (max > 3) max = 3;
                for (int i = 0; i < max; i++) {
                    attachmentIds.add(attachments.get(i).attachmentId);
                    attachmentIds_old.add(attachments.get(i).attachmentId);
                    uploadPhotos.add(attachments.get(i).fileFullUrl);
                }
                // Redraws the slots from uploadPhotos; when attachments is null the slots keep
                // their layout state.
                uiUploadPhoto();
            }
        }
    }

    /**
     * Built once in initGetPhotoPopWindow during setView; the show and hide methods assume it
     * already exists.
     */
    private PopupWindow pop_getPhoto;

    @Override
    public int getContentView() {
        return R.layout.a_activity_zjgl_chongzhi_underline_pay_setting;
    }

    public void showGetPhotoPopwindow() {
        // Anchored to the window's root view and centred, so together with the full-size layout it
        // covers the screen.
        pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    private void initGetPhotoPopWindow() {
        // The camera, file and cancel items route to this activity's onClick, which closes the
        // popup after each one.
        View view_menu = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);

        view_menu.findViewById(R.id.tv_camera).setOnClickListener(this);
        view_menu.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        view_menu.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // MATCH_PARENT in both directions plus a translucent black background gives a full-screen
        // dimmed overlay behind the menu.
        pop_getPhoto = api.createPopupWindow(view_menu,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new ColorDrawable(Color.parseColor("#88000000")), true,
                true);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // onClick below handles these ids together with the popup's three items.
        return new int[]{
                R.id.tv_shouKuanZhangHao,
                R.id.tv_payDate,
                R.id.iv_upload1,
                R.id.iv_upload2,
                R.id.iv_upload3,
                R.id.tv_submit,
                R.id.iv_del1,
                R.id.iv_del2,
                R.id.iv_del3
        };
    }

    /**
     * Set either by the default-account load or by the picker result (request 300), and passed to
     * the picker so it can show the current choice.
     */
    Bean_DataLine_shouKuanZhangHu currentShouKuanZhangHao;

    /**
     * Uses the first account whose isDefault is 1; when none is marked default it falls back to
     * the first account in the list. An empty or missing list leaves the fields blank, so submit
     * later stops at the account check.
     */
    private void getDefaultShouKuanZhangHao() {
        showLoad();
        apii.shouKuanZhanghuList_forGongHuoGuanLi(activity, companyId, new XResponseListener<Response_shoukuanZhangHu>() {
            @Override
            public void succeed(Response_shoukuanZhangHu response) {
                hideLoad();
                List<Bean_DataLine_shouKuanZhangHu> bean_dataLine = response.DataLine;
                // Returning here leaves currentShouKuanZhangHao null and the account text empty.
                if (bean_dataLine == null || bean_dataLine.size() == 0) return;

                for (Bean_DataLine_shouKuanZhangHu shouKuanZhangHu : bean_dataLine) {
                    if (shouKuanZhangHu.isDefault == 1) {
                        currentShouKuanZhangHao = shouKuanZhangHu;
                        setTextView(R.id.tv_shouKuanZhangHao, currentShouKuanZhangHao.receivableAccount);
                        setTextView(R.id.tv_yinHang, currentShouKuanZhangHao.bankName);
                        setTextView(R.id.tv_yinHangZhangHao, currentShouKuanZhangHao.bankAccount);
                        return;
                    }
                }
                currentShouKuanZhangHao = bean_dataLine.get(0);
                setTextView(R.id.tv_shouKuanZhangHao, currentShouKuanZhangHao.receivableAccount);
                setTextView(R.id.tv_yinHang, currentShouKuanZhangHao.bankName);
                setTextView(R.id.tv_yinHangZhangHao, currentShouKuanZhangHao.bankAccount);
            }

            @Override
            public void failed(int errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_shouKuanZhangHao:
                // Only outside edit mode can the account be changed, through the picker started
                // with request code 300.
                if (!tag.equals("编辑"))
                    api.startActivityForResultSerializable(activity, ShouKuanZhangHaoListActivity.class, 300, currentShouKuanZhangHao, companyId);
                break;
            case R.id.tv_payDate:
                if (!tag.equals("编辑"))
                    api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, so it is shifted by one and both parts
                            // are zero-padded; for example monthOfYear 8 becomes "09" and day 12
                            // stays "12".
                            String curr = year + "-";
                            curr = curr + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-";
                            curr = curr + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                            setTextView(R.id.tv_payDate, curr);
                        }
                    });
                break;
            case R.id.iv_upload1:
                // The slot is recorded before the popup opens; uploadPhotoUpYun reads it when the
                // upload starts.
                index_Photo = 0;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload2:
                index_Photo = 1;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload3:
                index_Photo = 2;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_del1:
                // Removing from both lists shifts any later images down one slot, and the redraw
                // then moves the tiles to match.
                attachmentIds.remove(0);
                uploadPhotos.remove(0);
                uiUploadPhoto();
                break;
            case R.id.iv_del2:
                attachmentIds.remove(1);
                uploadPhotos.remove(1);
                uiUploadPhoto();
                break;
            case R.id.iv_del3:
                attachmentIds.remove(2);
                uploadPhotos.remove(2);
                uiUploadPhoto();
                break;
            case R.id.tv_submit:
                // Checks run in order (account text, date text, at least one attachment), and the
                // first one that fails shows its message and stops the submit.
                if (TextUtils.isEmpty(getStringByTextView(R.id.tv_shouKuanZhangHao))) {
                    toast("请选择收款账号");
                    return;
                }
                if (TextUtils.isEmpty(getStringByTextView(R.id.tv_payDate))) {
                    toast("请选择日期");
                    return;
                }
                if (attachmentIds.size() == 0) {
                    toast("请上传银行电子回单");
                    return;
                }
                showLoad();
                if (tag.equals("编辑")) {
                    // Collects original ids that are no longer present. For example, with old [a,
                    // b] and current [b, c], removeList becomes [a], and the full current list [b,
                    // c] is sent as well.
                    List<String> removeList = new ArrayList<>();//最终要删除的图片集合
                    for (String removeId : attachmentIds_old) {
                        // Despite its name, this flag is set when the original id is still
                        // present, and only ids left unflagged are added for removal.
                        boolean deleted = false;
                        for (String currentId : attachmentIds) {//原图id仍在当前图片集合中则保留
                            if (removeId.equals(currentId)) {
                                deleted = true;
                                break;
                            }
                        }
                        if (!deleted) removeList.add(removeId);
                    }
                    apii.editDakuanOrder(activity, dakuanOrderDetail.fid, getStringByEditText(R.id.et_remark), attachmentIds, removeList, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam response, Map<String, String> headers) {
                            hideLoad();
                            finish();
                        }

                        @Override
                        public void failed(String code, String msg) {
                            hideLoad();
                            toast(msg);
                        }
                    });
                } else {
                    // A new payment sends the order's fid, the company id and the order's money
                    // with fixed type strings; on success the result screen receives the money and
                    // the order number.
                    apii.ZJGLPay_forGongHuoGuanLi2(activity, "UnderLinePay", "billmoney", "UnderLinePay",
                            dakuanOrderDetail.fid, LoginManager.getCompanyId(), dakuanOrderDetail.money,
                            null, new XResponseListener2<Response_zjglPay2>() {
                                @Override
                                public void succeed(Response_zjglPay2 response, Map<String, String> headers) {
                                    hideLoad();
                                    startActivityWithAnim(ChongZhiResult_underLine_Activity.class, true, dakuanOrderDetail.money, dakuanOrderDetail.orderNo);
                                }

                                @Override
                                public void failed(String code, String msg) {
                                    hideLoad();
                                    toast(msg);
                                }
                            });
                }
                break;
            case R.id.tv_camera://拍摄
                // The returned Uri is kept so cameraResponse can open it after the camera activity
                // returns.
                photoUri = Utils.openCamera(activity, api, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file://文件
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
        }
    }

    /**
     * First resets all three slots to the empty add tile with no delete button, with only slot 0
     * visible. It then fills one slot per entry in uploadPhotos and reveals the slot after it. For
     * example, two photos fill slots 0 and 1 and show slot 2 as an empty add tile.
     */
    private void uiUploadPhoto() {
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                layout_upload[i].setVisibility(View.VISIBLE);
            } else
                layout_upload[i].setVisibility(View.INVISIBLE);
            iv_dels[i].setVisibility(View.INVISIBLE);
            images[i].setImageResource(R.mipmap.add_img_bg);
        }
        for (int i = 0; i < uploadPhotos.size(); i++) {
            layout_upload[i].setVisibility(View.VISIBLE);
            iv_dels[i].setVisibility(View.VISIBLE);
            XGlideUtils.loadImage(activity, uploadPhotos.get(i), images[i], R.mipmap.default_square, R.mipmap.default_square);
            // Slot 2 has no next slot, so this guard keeps the index inside the three-element
            // arrays.
            if (i != 2)
                layout_upload[i + 1].setVisibility(View.VISIBLE);
        }
    }

    UPYUN_API upyunApi;
    /**
     * Written when an upload tile is tapped, then copied into a local when the upload starts.
     */
    int index_Photo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes, so nothing changes
        // on screen.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 300) {
            // The picker returns the chosen account in extra "0"; a null account leaves the
            // previous choice on screen.
            currentShouKuanZhangHao = (Bean_DataLine_shouKuanZhangHu) data.getSerializableExtra("0");
            if (currentShouKuanZhangHao != null) {
                setTextView(R.id.tv_shouKuanZhangHao, currentShouKuanZhangHao.receivableAccount);
                setTextView(R.id.tv_yinHang, currentShouKuanZhangHao.bankName);
                setTextView(R.id.tv_yinHangZhangHao, currentShouKuanZhangHao.bankAccount);
            }
        } else if (requestCode == RequestCode_camera) {
            cameraResponse(data);
        } else if (requestCode == RequestCode_photo) {
            selectPhotoFileResponse(data);
        }
    }

    private void selectPhotoFileResponse(Intent data) {
        // Decodes the picked image and saves it under photoPath with a random name, passing 600,
        // 800 and RGB_565 to saveBitmap. It recycles the bitmap and uploads the saved file. Any
        // exception is logged and nothing is uploaded.
        Uri uri = data.getData();
        ContentResolver cr = this.getContentResolver();
        try (InputStream in = cr.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);

            String uuid = api.getAndroid_UUID() + ".jpg";
            api.saveBitmap(bitmap, photoPath, uuid, 600, 800, Bitmap.Config.RGB_565);

            final File imgFile = new File(photoPath, uuid);
            bitmap.recycle();
            uploadPhotoUpYun(imgFile);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    Uri photoUri;
    /**
     * Set in setView; the folder is deleted when the activity is destroyed.
     */
    String photoPath;

    private void cameraResponse(Intent data) {
        // The stream opened from photoUri is decoded, and the file uploaded is temp.jpg in the
        // app's external pictures folder. An IOException skips the upload.
        try (InputStream in = getContentResolver().openInputStream(photoUri)) {
            BitmapFactory.decodeStream(in);
            File file = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File imgFile = new File(file, "temp.jpg");
            uploadPhotoUpYun(imgFile);
        } catch (IOException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * These differ from 300, the code used for the account picker, so onActivityResult can tell
     * the three results apart.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;

    @Override
    public void onDestroy() {
        // Deletes the temporary gallery copies before the base class tears down the activity.
        XFileUtils.deleteDirectory2(photoPath);
        super.onDestroy();
    }

    /**
     * Runs in three chained steps. It fetches upload parameters, sends the file to UPYUN, then
     * saves the file info to get an attachment id. Only the last step changes the lists and the
     * slot images, and a failure in the first or last step shows a toast.
     */
    private void uploadPhotoUpYun(final File imgFile) {
        showLoad(false);
        final int index = index_Photo;
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response) {
                hideLoad();
                // Stored so the upload callback can prefix it to the relative URL that UPYUN
                // returns.
                imageZone = response.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response.action, response.policy, response.signature, new UPYUN_API.MyUPYUNListener() {
                    @Override
                    public void uploadProgress_UPYUN(long count, long amount) {
                    }

                    @Override
                    public void uploadComplete_UPYUN2(boolean complete, final Bean_upload_success_result info) {
                        final Bean_Files_save_upYun save = new Bean_Files_save_upYun();
                        // The substring keeps the leading slash; for example "/x/y.jpg" gives
                        // "/y.jpg".
                        save.fileName = info.url.substring(info.url.lastIndexOf("/"));
                        save.fileSize = info.file_size;
                        save.fileUrl = info.url;
                        // The full URL is the one uploadPhotos holds and Glide loads; fileUrl
                        // keeps the relative path.
                        save.fileFullUrl = imageZone + info.url;
                        apii.saveUpYunInfo(activity, save, new XResponseListener<Response_save_upYun>() {
                            @Override
                            public void succeed(Response_save_upYun response) {
                                hideLoad();
                                // When the chosen slot lies at the end of the lists the new image
                                // is appended, otherwise it replaces the image already there. For
                                // example, with one image, picking slot 1 appends and reveals slot
                                // 2, while picking slot 0 replaces the first image.
                                if (index == 0) {
                                    if (attachmentIds.size() == 0) {
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(save.fileFullUrl);
                                        // Appending to slot 0 or 1 reveals the next slot as an
                                        // empty add tile without a delete button, the same as
                                        // uiUploadPhoto would draw it.
                                        layout_upload[index + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index + 1].setVisibility(View.INVISIBLE);
                                        images[index + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index, response.DataLine.get(0));
                                        uploadPhotos.set(index, save.fileFullUrl);
                                    }
                                } else if (index == 1) {
                                    if (attachmentIds.size() < 2) {
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(save.fileFullUrl);

                                        layout_upload[index + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index + 1].setVisibility(View.INVISIBLE);
                                        images[index + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index, response.DataLine.get(0));
                                        uploadPhotos.set(index, save.fileFullUrl);
                                    }
                                } else if (index == 2) {
                                    // Slot 2 is the last one, so appending here reveals no further
                                    // tile.
                                    if (attachmentIds.size() < 3) {
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(save.fileFullUrl);
                                    } else {
                                        attachmentIds.set(index, response.DataLine.get(0));
                                        uploadPhotos.set(index, save.fileFullUrl);
                                    }
                                }
                                // index is the slot the image was picked for, taken when the
                                // upload started.
                                XGlideUtils.loadImage(activity, uploadPhotos.get(index), images[index], R.mipmap.default_square, R.mipmap.default_square);
                                // Only this slot is redrawn, not all three through uiUploadPhoto.
                                iv_dels[index].setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void failed(int errorCode, String message) {
                                hideLoad();
                                toast(message);
                            }
                        });
                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean complete, String info) {
                    }
                });
            }

            @Override
            public void failed(int errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Overwritten by each successful parameter fetch, and read only when saving the uploaded
     * file's info.
     */
    String imageZone;
}
