/*
 * Builds and submits a new expense form. The user picks an order type, a fee category and a fee
 * name in picker screens, sets a posting date and an amount, and may attach up to three photos.
 * Each photo is scaled, saved to a temp folder and uploaded to UpYun. `attachmentIds` and
 * `uploadPhotos` are parallel lists that share one index per photo slot, and `index_Photo` records
 * which slot the next upload result fills. Submit checks the fields in a fixed order and sends the
 * chosen keys, date, remark, amount and attachment URLs to the server. The temp folder is deleted
 * in `onDestroy`.
 */
package com.talvonia.tryshopping.x_ui.xietong.feiyongguanli;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList2Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_DataLine;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Response_newfeiyongguanli;

import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建费用管理页面.
 */
public class NewFeiYongGuanLiActivity extends XBaseActivity {

    /**
     * Uploaded file URLs in slot order; this list is sent with the form on submit and must stay
     * the same length and order as `uploadPhotos`.
     */
    List<String> attachmentIds = new ArrayList<>();
    /**
     * Preview bitmaps for the uploaded photos, index-aligned with `attachmentIds`; `uiUploadPhoto`
     * redraws the slots from this list.
     */
    List<Bitmap> uploadPhotos = new ArrayList<>();


    /**
     * Slot containers, thumbnails and delete buttons, each holding three entries in slot order 0
     * to 2.
     */
    View[] layout_upload;
    View[] iv_dels;
    ImageView[] images;
    private PopupWindow pop_getPhoto;
    /**
     * Temp folder for scaled copies of chosen photos, created in `setView` and removed in
     * `onDestroy`.
     */
    String photoPath;
    /**
     * The camera and gallery request codes differ from the picker codes 330, 331 and 666, so
     * `onActivityResult` can tell the results apart.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;

    UPYUN_API upyunApi;
    /**
     * Slot (0 to 2) whose upload tile was last tapped; it is read only when an upload finishes,
     * not when the upload starts.
     */
    int index_Photo;
    /**
     * Domain prefix returned with the upload credentials and joined to each uploaded file's
     * relative URL.
     */
    String imageZone;

    /**
     * Selections returned by the picker screens; submit refuses to send the form while any of them
     * is null.
     */
    CommonTypeBean currentOrderType;
    Bean_DataLine currentFeiyongType;
    Bean_DataLine currentFeiyongName;

    @Override
    public int getContentView() {
        return R.layout.a_activity_newfeiyongguanli;
    }


    @Override
    public void setView() {
        setXTitleBar_CenterText("费用单");

        // Photos go in a "chongzhi" subfolder of the app files path, and that whole folder is
        // deleted when the activity is destroyed.
        photoPath = api.getAppFilesPath() + "chongzhi" + File.separator;
        api.initAppTempFile(photoPath);
        upyunApi = UPYUN_API.getInstance();

        initGetPhotoPopWindow();

        // Array positions must match slot numbers, because `index_Photo` and the list indices are
        // used to index all three arrays.
        images = new ImageView[]{getImageView(R.id.iv_upload1), getImageView(R.id.iv_upload2), getImageView(R.id.iv_upload3)};
        layout_upload = new View[]{getItemView(R.id.layout_upload1), getItemView(R.id.layout_upload2), getItemView(R.id.layout_upload3)};
        iv_dels = new View[]{getItemView(R.id.iv_del1), getItemView(R.id.iv_del2), getItemView(R.id.iv_del3)};
        

        // The posting date starts as today in yyyy-MM-dd form, so submit's date check passes
        // unless the text is cleared.
        setTextView(R.id.tv_date, XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
        setTextView(R.id.tv_guideName, LoginManager.getUserName());
    }

    private void initGetPhotoPopWindow() {
        // The camera, gallery and cancel buttons in this popup are not in
        // `getOnClickListenerViewIds`, so they are wired to `onClick` here instead.
        View mPopView = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);

        mPopView.findViewById(R.id.tv_camera).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        mPopView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The popup fills the screen over a semi-transparent dark backdrop.
        pop_getPhoto = api.createPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new ColorDrawable(Color.parseColor("#88000000")), true, true);

    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // View ids that the base class routes to `onClick`.
        return new int[]{
                R.id.ll_guozhangDate,
                R.id.iv_upload1,
                R.id.iv_upload2,
                R.id.iv_upload3,
                R.id.tv_submit,
                R.id.iv_del1,
                R.id.iv_del2,
                R.id.iv_del3,
                R.id.tv_feiyongLeibie,
                R.id.tv_feiyongName,
                R.id.tv_orderType
        };
    }


    public void showGetPhotoPopwindow() {
        // Anchors the popup to the root of the window's content view so it shows centred over the
        // whole screen.
        pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            // Removes the same index from both lists so they stay aligned; redrawing then shifts
            // later photos down one slot. For example, deleting slot 0 of two photos leaves one
            // photo, now shown in slot 0.
            case R.id.iv_del1:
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
            case R.id.tv_camera:
                // The popup is hidden right after the camera or gallery is launched, and the
                // result comes back through `onActivityResult`.
                api.openCamera_small(this, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file:
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
            case R.id.iv_upload1:
                // Only records the target slot; the lists change later, when the upload succeeds.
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

            case R.id.tv_orderType:
                // Opens the order-type list with key "CostOrder" and the current text; the choice
                // returns under request code 666.
                api.startActivityForResultSerializable(activity, TypeList2Activity.class, 666, "CostOrder", this.getStringByTextView(R.id.tv_orderType));
                break;
            case R.id.ll_guozhangDate:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        // The month from the picker is zero-based, so one is added. `m < 9` means
                        // the shown month is below 10 and gets a leading zero: index 8 becomes
                        // "09" and index 9 becomes "10". Day 7 becomes "07".
                        String date = y + "-";
                        if (m < 9) {
                            date += "0" + (m + 1);
                        } else {
                            date += m + 1;
                        }
                        date += "-";
                        if (d < 10) {
                            date += "0" + d;
                        } else {
                            date += d;
                        }
                        setTextView(R.id.tv_date, date);
                    }
                });

                break;

            case R.id.tv_feiyongLeibie:
                // Passes the current category's display value, or an empty string when none is
                // chosen, so the list can show the current selection.
                api.startActivityForResultSerializable(activity, FeiyongguanliTypeListActivity.class, 330,
                        "TAG_FeiyongType", this.currentFeiyongType != null ? this.currentFeiyongType.cvalue : "");
                break;
            case R.id.tv_feiyongName:
                // A fee name can only be picked after a category, because the category's `ckey` is
                // passed to scope the name list.
                if (this.currentFeiyongType == null) {
                    toast("请先选择费用类别.");
                    return;
                }
                api.startActivityForResultSerializable(activity, FeiyongguanliTypeListActivity.class, 331,
                        "TAG_FeiyongName", this.currentFeiyongName != null ? this.currentFeiyongName.cvalue : "", this.currentFeiyongType.ckey);
                break;
            case R.id.tv_submit:

                // Checks run in this order and stop at the first failure, so only one message is
                // shown per tap.
                if (currentOrderType == null) {
                    toast("请选择单据类别.");
                    return;
                }

                if (this.currentFeiyongType == null) {
                    toast("请选择费用类别.");
                    return;
                }
                if (this.currentFeiyongName == null) {
                    toast("请选择费用名称.");
                    return;
                }

                if (TextUtils.isEmpty(getStringByTextView(R.id.tv_date))) {
                    toast("请选择过账日期.");
                    return;
                }
                if (TextUtils.isEmpty(getStringByEditText(R.id.et_jine))) {
                    toast("请填写金额.");
                    return;
                }
                double jine;
                try {
                    // Input that is not a number, such as "12a", is caught below and shown as an
                    // amount error instead of crashing.
                    jine = Double.parseDouble(getStringByEditText(R.id.et_jine));
                } catch (NumberFormatException e) {
                    toast("请填写正确的金额.");
                    return;
                }
                showLoad();
                // Sends the keys of the chosen types rather than their display text, along with
                // the current attachment URLs, which may be an empty list.
                apii.newFeiyongGuanli(activity, currentOrderType.code,
                        this.currentFeiyongType.ckey, this.currentFeiyongName.ckey,
                        getStringByTextView(R.id.tv_date),
                        getStringByEditText(R.id.tv_remark),
                        jine,
                        attachmentIds, new XResponseListener<Response_newfeiyongguanli>() {
                            @Override
                            public void succeed(Response_newfeiyongguanli response_newfeiyongguanli) {
                                hideLoad();

                                // On success the app returns to the main screen, passing false to
                                // `startActivityWithAnim`.
                                startActivityWithAnim(App.getMainClass(), false);
                            }

                            @Override
                            public void failed(int code, String msg) {
                                hideLoad();
                                toast(msg);
                            }
                        });
                break;
        }
    }

    /**
     * Redraws all three slots from `uploadPhotos`. It first resets them to one visible empty tile
     * in slot 0, then fills one slot per photo and reveals the next empty tile. With two photos,
     * slots 0 and 1 show thumbnails with delete buttons, and slot 2 shows the add image.
     */
    private void uiUploadPhoto() {

        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                layout_upload[i].setVisibility(View.VISIBLE);
            } else {
                layout_upload[i].setVisibility(View.INVISIBLE);
            }
            iv_dels[i].setVisibility(View.INVISIBLE);
            images[i].setImageResource(R.mipmap.add_img_bg);
        }

        for (int i = 0; i < uploadPhotos.size(); i++) {
            Bitmap bitmap = uploadPhotos.get(i);
            layout_upload[i].setVisibility(View.VISIBLE);
            iv_dels[i].setVisibility(View.VISIBLE);
            images[i].setImageBitmap(bitmap);
            // Slot 2 is the last one, so there is no next tile to reveal.
            if (i != 2) {
                layout_upload[i + 1].setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the current state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_camera) {
                cameraResponse(data);
            } else if (requestCode == RequestCode_photo) {
                selectPhotoFileResponse(data);
            } else if (requestCode == 330) {
                // The fee pickers return their choice as a `Bean_DataLine` under the extra key
                // "0", and the order-type picker uses the key "item".
                Bean_DataLine model = (Bean_DataLine) data.getSerializableExtra("0");
                this.currentFeiyongType = model;
                setTextView(R.id.tv_feiyongLeibie, model.cvalue);
            } else if (requestCode == 331) {
                Bean_DataLine model = (Bean_DataLine) data.getSerializableExtra("0");
                this.currentFeiyongName = model;
                setTextView(R.id.tv_feiyongName, model.cvalue);
            } else if (requestCode == 666) {
                CommonTypeBean commonTypeBean = (CommonTypeBean) data.getSerializableExtra("item");
                currentOrderType = commonTypeBean;
                setTextView(R.id.tv_orderType, commonTypeBean.content);
            }
        }
    }

    /**
     * Decodes the gallery image from its content URI, saves a 600 by 800 RGB_565 copy under a
     * random UUID name, and uploads that file. Any failure during reading, decoding or saving is
     * logged and shown as a toast.
     */
    private void selectPhotoFileResponse(Intent data) {
        Uri imgPath;
        imgPath = data.getData();
        ContentResolver resolver = getContentResolver();
        // try-with-resources closes the input stream even if decoding or saving throws.
        try (InputStream in = resolver.openInputStream(imgPath)) {
            Bitmap originalBitmap = BitmapFactory.decodeStream(in);

            String fileName = api.getAndroid_UUID() + ".jpg";

            int height = 800;
            int withd = 600;
            Bitmap bitmap = api.saveBitmap(originalBitmap, photoPath, fileName, withd, height, Bitmap.Config.RGB_565);

            uploadPhotoUpYun(new File(photoPath, fileName), bitmap);
        } catch (Exception e) {
            L.sdk(e);
            toast("图片处理失败.");
        }
    }

    private void cameraResponse(Intent data) {
        // The camera returns a small bitmap in the "data" extra, which is saved at 300 by 300
        // before upload.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");

        String fileName = api.getAndroid_UUID() + ".jpg";

        int height = 300;
        int w = 300;
        bitmap = api.saveBitmap(bitmap, photoPath, fileName, w, height, Bitmap.Config.RGB_565);

        uploadPhotoUpYun(new File(photoPath, fileName), bitmap);
    }

    @Override
    public void onDestroy() {
        // Deleting the temp folder before `super.onDestroy()` removes every saved photo copy when
        // the screen closes.
        XFileUtils.deleteDirectory2(photoPath);
        super.onDestroy();
    }

    /**
     * Uploads in two steps: first it asks the server for UpYun credentials (action, policy,
     * signature and image domain), then it sends the file straight to UpYun with them. The
     * `bitmap` is kept as the slot preview once the upload succeeds.
     */
    private void uploadPhotoUpYun(final File imgFile, final Bitmap bitmap) {
        // The false argument is passed along with the "uploading" message shown during the upload.
        showLoad("图片上传中...", false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response_upYun) {
                imageZone = response_upYun.imageZone;
                // Success is handled in `uploadComplete_UPYUN2`, and failure in
                // `uploadComplete_UPYUN` below.
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response_upYun.action, response_upYun.policy, response_upYun.signature, new UPYUN_API.MyUPYUNListener() {
                    @Override
                    public void uploadComplete_UPYUN2(boolean success, Bean_upload_success_result beanItem) {
                        Bean_Files_save_upYun zhenghe = new Bean_Files_save_upYun();
                        zhenghe.fileName = beanItem.url.substring(beanItem.url.lastIndexOf("/"));
                        zhenghe.fileSize = beanItem.file_size;
                        zhenghe.fileUrl = beanItem.url;
                        zhenghe.fileFullUrl = imageZone + beanItem.url;
                        // List and view updates are posted to the UI thread, so all changes to the
                        // slot views happen on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoad();
                                toast("上传成功.");
                                // For each slot, an upload appends when the lists are shorter than
                                // slot+1 and otherwise replaces the photo at that slot. For
                                // example, tapping slot 1 with one photo stored appends at index
                                // 1. A new photo in slot 0 or 1 also reveals the next slot as an
                                // empty add tile.
                                if (index_Photo == 0) {
                                    if (attachmentIds.size() == 0) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(bitmap);
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, bitmap);
                                    }
                                } else if (index_Photo == 1) {
                                    if (attachmentIds.size() < 2) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(bitmap);
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, bitmap);
                                    }
                                } else if (index_Photo == 2) {
                                    if (attachmentIds.size() < 3) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(bitmap);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, bitmap);
                                    }
                                }
                                // Shows the new thumbnail and its delete button in the slot the
                                // user tapped.
                                images[index_Photo].setImageBitmap(uploadPhotos.get(index_Photo));
                                iv_dels[index_Photo].setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void uploadProgress_UPYUN(long progress, long total) {

                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean success, String result) {
                        // The loading dialog is hidden here only when the upload fails; on success
                        // it is hidden in `uploadComplete_UPYUN2`.
                        if (!success) hideLoad();
                    }

                });
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                // A failure to get credentials ends the upload with no change to the photo lists.
                hideLoad();
                toast(errorMsg);
            }
        });
    }


}
