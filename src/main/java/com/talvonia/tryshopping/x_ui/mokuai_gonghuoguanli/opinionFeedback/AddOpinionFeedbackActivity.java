/*
 * Collects a complaint or suggestion, lets the user attach photos, and submits it. setView builds
 * the photo grid, the photo-source popup and the bottom bar, then loads the feedback types for the
 * current applyType; switching the radio group clears the chosen type and reloads the list. A
 * camera or album photo comes back through onActivityResult and is saved to a file. It is then
 * uploaded to UPYUN with parameters fetched from the server and registered with the server. The
 * returned id goes to attachmentIds and the full URL to uploadPhotos. doSubmit sends the form with
 * those ids, closes the screen and broadcasts a list refresh.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.opinionFeedback;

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
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Bean_feedback_type_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Response_getFeedbackTypeList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddOpinionFeedbackActivity extends XBaseActivity {
    /**
     * Request code for the type picker; onActivityResult reads the chosen Bean_feedback_type_info
     * from extra "0" when it returns with RESULT_OK.
     */
    private static final int CODE_FEEDBACK_TYPE = 10010;

    /**
     * typeCode of the selected type; null until a default arrives or the user picks one, and
     * doSubmit refuses to send while it is empty.
     */
    private String feedbackTypeCode;

    private XRecyclerViewHelper helper_upload;


    private PopupWindow pop_getPhoto;
    /**
     * Content Uri returned by Utils.openCamera; cameraResponse reads the captured image from it,
     * so it must be set before the camera result arrives.
     */
    private Uri photoUri;

    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    /**
     * Temporary directory for album photos, created in setView and deleted in onDestroy.
     */
    private String photoPath;
    private UPYUN_API upyunApi;
    /**
     * Prefix from getUpYun that is joined to the uploaded path to build fileFullUrl.
     */
    private String imageZone;

    /**
     * Server ids of saved attachments, sent by doSubmit; entry i belongs to the photo at
     * uploadPhotos index i, so both lists are always added to and removed from together.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> uploadPhotos = new ArrayList<>();

    //申请类型，默认为投诉：suggest:建议,complaint:投诉
    private String applyType = "complaint";

    /**
     * Types for the current applyType, refilled on each successful load and handed to the picker
     * as JSON.
     */
    private List<Bean_feedback_type_info> feedbackTypes = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("新增意见反馈");
        upyunApi = UPYUN_API.getInstance();
        photoPath = api.getAppFilesPath() + "dinghuo" + File.separator;
        api.initAppTempFile(photoPath);
        initRecyclerView();
        initGetPhotoPopWindow();

        initLayout();
        initBottomBar();

        // The first load uses the default applyType "complaint".
        getFeedbackTypeList();
    }

    private void initLayout() {
        ((RadioGroup)getItemView(R.id.rg_applyType)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_complaint) {
                    applyType = "complaint";
                }else {
                    applyType = "suggest";
                }
                // A code from the old list may not belong to the new apply type, so the selection
                // and its label are cleared before the list reloads.
                feedbackTypeCode = null;
                setTextView(R.id.tv_feedbackType, "");
                getFeedbackTypeList();
            }
        });
    }


    private void initBottomBar() {
        View viewBar = api.getView(activity, R.layout.common_bottombar);
        View tv_submit = viewBar.findViewById(R.id.tv_submit); //提交
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(viewBar);
    }

    //获取反馈类型列表
    private void getFeedbackTypeList() {
        showLoad(false);
        apii.getFeedbackTypeList(activity, applyType, new XResponseListener2<Response_getFeedbackTypeList>() {
            @Override
            public void succeed(Response_getFeedbackTypeList response, Map<String, String> headers) {
                hideLoad();
                // A null response or null data leaves the previous list and selection untouched.
                if (response != null && response.data != null) {
                    feedbackTypes.clear();
                    List<Bean_feedback_type_info> content = response.data.content;
                    if (content != null) {
                        feedbackTypes.addAll(content);
                    }
                    // Only the first entry flagged isDefault is preselected; if none is flagged,
                    // feedbackTypeCode keeps its current value, which is null after a type switch.
                    for (Bean_feedback_type_info typeInfo : feedbackTypes) {
                        if (typeInfo.isDefault) {
                            feedbackTypeCode = typeInfo.typeCode;
                            setTextView(R.id.tv_feedbackType, typeInfo.feedbackType);
                            break;
                        }
                    }
                }
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /** 初始化 上传图片列表框 */
    private void initRecyclerView() {
        // Only iv_del is registered as a child click id; any other tap on a cell arrives through
        // the else branch below.
        helper_upload = new XRecyclerViewHelper(activity, R.id.rv_upload, new XAdapter_RecyclerView(uploadPhotos, R.layout.item_listview_upload_photo, new int[]{R.id.iv_del}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                if (v.getId() == R.id.iv_del) {
                    // Removing at the same index from both lists keeps ids and URLs aligned.
                    attachmentIds.remove(position);
                    uploadPhotos.remove(position);
                    helper_upload.adapter.notifyDataSetChanged();
                } else {
                    // The extra trailing cell sits at index size() and opens the photo-source
                    // popup; taps on existing photos do nothing.
                    if (position == uploadPhotos.size()) {//添加标识
                        showGetPhotoPopWindow();
                    }
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                // The trailing cell shows the add icon and hides its delete button; other cells
                // load their URL, with the default image while loading and on error.
                if (position == uploadPhotos.size()) {
                    holder.getItemView(R.id.iv_del).setVisibility(View.INVISIBLE);
                    holder.setImageView(R.id.iv_upload, R.mipmap.add_fujian);
                } else {
                    holder.getItemView(R.id.iv_del).setVisibility(View.VISIBLE);

                    XGlideUtils.loadImage(activity, uploadPhotos.get(position), holder.getImageView(R.id.iv_upload),
                            R.mipmap.default_square, R.mipmap.default_square);
                }
            }
        }) {
            @Override
            public int getItemCount() {
                // One cell more than there are photos, e.g. two photos give three cells, positions
                // 0 and 1 for photos and 2 for the add cell.
                return uploadPhotos.size() + 1; // 添加一个,做识别图片的作用
            }
        });
        helper_upload.setDefaultCanScroll(false);
        helper_upload.recyclerView.setNestedScrollingEnabled(false);
        helper_upload.setGridToRecyclerView(3, 1, false, false);
    }

    public void showGetPhotoPopWindow() {
        final View view = this.getWindow().getDecorView();
        pop_getPhoto.showAtLocation(view.findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopWindow() {
        pop_getPhoto.dismiss();
    }

    private void initGetPhotoPopWindow() {
        View viewInPop = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        View tv_camera = viewInPop.findViewById(R.id.tv_camera);
        tv_camera.setOnClickListener(this);
        View tv_photo_file = viewInPop.findViewById(R.id.tv_photo_file);//选择相册
        tv_photo_file.setOnClickListener(this);
        View tv_cancel = viewInPop.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        // The popup fills the whole window and its buttons route back to onClick.
        pop_getPhoto = api.createPopupWindow(viewInPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) { //提交
            doSubmit();
        }else if (v.getId() == R.id.tv_feedbackType) { //选择——反馈类型
            // The picker opens only after the type list has loaded with at least one entry.
            if (null == feedbackTypes || feedbackTypes.size() == 0) return;
            // The current code is passed along so the picker can mark the previous choice.
            api.startActivityForResultSerializable(activity, FeedbackTypeListActivity.class, CODE_FEEDBACK_TYPE, XJsonUtils.obj2String(feedbackTypes), feedbackTypeCode);
        }else if (v.getId() == R.id.tv_camera) { //选择_相机
            // Keeps the Uri the camera writes to, needed by cameraResponse.
            photoUri = Utils.openCamera(activity, api, RequestCode_camera);
            hideGetPhotoPopWindow();
        }else if (v.getId() == R.id.tv_photo_file) { //选择_相册
            api.openPhotoFile(this, RequestCode_photo);
            hideGetPhotoPopWindow();
        }else if (v.getId() == R.id.tv_cancel) { //取消
            hideGetPhotoPopWindow();
        }
    }

    /** 发起请求，提交数据 */
    private void doSubmit() {
        // Checks run in order: type, content, then phone; itemName and feedbackName may be empty.
        if (TextUtils.isEmpty(feedbackTypeCode)) {
            toast("请选择反馈类型");
            return;
        }
        String itemName = getStringByEditText(R.id.et_itemName);//物品名称
        String feedbackInfo = getStringByEditText(R.id.et_feedbackInfo);//反馈内容
        if (TextUtils.isEmpty(feedbackInfo)) {
            toast("请选择反馈内容");
            return;
        }
        String feedbackName = getStringByEditText(R.id.et_feedbackName);//反馈人姓名
        String feedbackPhone = getStringByEditText(R.id.et_feedbackPhone);//反馈人电话
        if (TextUtils.isEmpty(feedbackPhone)) {
            toast("请选择反馈人电话");
            return;
        }

        apii.doAddOpinionFeedback(activity,feedbackTypeCode,applyType,itemName,feedbackInfo,feedbackName,feedbackPhone, attachmentIds, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                hideLoad();
                finish();
                // The action string combines app name, version code and the constant, so only
                // receivers registered with the same combined string get the refresh.
                api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateOpinionFeedbackList);
            }
            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_FEEDBACK_TYPE) { //选择 反馈类型
                Bean_feedback_type_info bean_feedback_type_info = (Bean_feedback_type_info) intent.getSerializableExtra("0");
                if (bean_feedback_type_info != null) {
                    feedbackTypeCode = bean_feedback_type_info.typeCode;
                    setTextView(R.id.tv_feedbackType, bean_feedback_type_info.feedbackType);
                }
            }else if (requestCode == RequestCode_camera) {
                cameraResponse();
            }else if (requestCode == RequestCode_photo) {//选择相册
                selectPhotoFileResponse(intent);
            }
        }
    }

    private void selectPhotoFileResponse(Intent intent) {
        Uri photoUri = intent.getData();
        ContentResolver cr = getContentResolver();
        // The stream is closed by try-with-resources even when decoding fails.
        try (InputStream in = cr.openInputStream(photoUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String fileName = api.getAndroid_UUID() + ".jpg";
            // The saved file is reached below with the same directory and name passed to
            // saveBitmap.
            Bitmap compressedBitmap = api.saveBitmap(bitmap, photoPath, fileName, 600, 800, Bitmap.Config.RGB_565);
            File photo = new File(photoPath, fileName);
            uploadPhotoUpYun(photo, compressedBitmap);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private void cameraResponse() {
        try (InputStream in = getContentResolver().openInputStream(photoUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Camera shots are always saved as temp.jpg in the external pictures directory, so
            // each new shot replaces the previous file there.
            File picFile = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            Bitmap compressedBitmap = api.saveBitmap(bitmap, picFile.getAbsolutePath(), "temp.jpg", 600, 800, Bitmap.Config.RGB_565);
            uploadPhotoUpYun(new File(picFile, "temp.jpg"), compressedBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getContentView() {
        return R.layout.a_act_add_opinion_feedback;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_feedbackType}; //选择——反馈类型
    }

    /** 删除临时图片目录 */
    @Override
    public void onDestroy() {
        // The album photo directory is removed before the base class tears down.
        XFileUtils.deleteDirectory2(photoPath);
        super.onDestroy();
    }



    /**
     * Runs a three-step chain: fetch upload parameters for the "other" category, upload the file,
     * then save the record on the server. The loading indicator shown here is hidden on a failure
     * at any step or after the save succeeds.
     */
    private void uploadPhotoUpYun(final File imgFile, Bitmap bitmap) {
        showLoad(false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response) {
                imageZone = response.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response.action, response.policy, response.signature, new UPYUN_API.MyUPYUNListener() {
                    @Override
                    public void uploadComplete_UPYUN2(boolean upload_result, final Bean_upload_success_result upload_success_result) {
                        final Bean_Files_save_upYun saveUpYunInfo = new Bean_Files_save_upYun();
                        // Keeps the last path segment with its leading slash, e.g. "/a/b/c.jpg"
                        // gives "/c.jpg".
                        saveUpYunInfo.fileName = upload_success_result.url.substring(upload_success_result.url.lastIndexOf("/"));
                        saveUpYunInfo.fileSize = upload_success_result.file_size;
                        saveUpYunInfo.fileUrl = upload_success_result.url;
                        // The full URL is imageZone followed by the relative path, e.g. zone "Z"
                        // and url "/c.jpg" give "Z/c.jpg".
                        saveUpYunInfo.fileFullUrl = imageZone + upload_success_result.url;

                        apii.saveUpYunInfo(activity, saveUpYunInfo, new XResponseListener<Response_save_upYun>() {
                            @Override
                            public void succeed(Response_save_upYun response) {
                                hideLoad();
                                // The first id in DataLine becomes the attachment id; it and the
                                // URL are appended together so the grid shows the new photo before
                                // the add cell.
                                attachmentIds.add(response.DataLine.get(0));
                                uploadPhotos.add(saveUpYunInfo.fileFullUrl);
                                helper_upload.adapter.notifyDataSetChanged();
                            }
                            @Override
                            public void failed(int code, String msg) {
                                hideLoad();
                                toast(msg);
                            }
                        });
                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean upload_result, String msg) {
                        // After a successful upload the loading indicator stays up until
                        // saveUpYunInfo completes.
                        if (!upload_result) hideLoad();
                    }

                    @Override
                    public void uploadProgress_UPYUN(long progress_long, long total_long) {
                    }
                });
            }
            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }
}
