/*
 * Manages a grid of up to nine photo attachments. It shows the current photos plus an add tile,
 * lets the user pick an image from the camera or gallery through a popup, uploads each chosen
 * image to UpYun and registers it with the app server. The host activity must forward
 * onActivityResult to onPhotoResult, which copies the picked image to a local file and starts
 * uploadPhotoUpYun. attachmentIds and uploadPhotos are parallel lists kept at the same index.
 * setAttachmentIds or a successful upload fills them, the delete icon shrinks them, and
 * getAttachmentIds exposes the ids.
 */
package com.talvonia.tryshopping.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Bean_attachment_info;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadAnnexUtils {
    private final Android_API api;
    private final UPYUN_API upyunApi;
    private final XActivity activity;
    private final String photoPath;//照片所在的路径
    private PopupWindow pop_getPhoto;
    /**
     * Server attachment ids, index-aligned with uploadPhotos; every add and remove touches both
     * lists, so position i in one names the same photo as position i in the other.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    /**
     * Full image URLs shown by the adapter; its size also decides where the add tile sits.
     */
    private final List<String> uploadPhotos = new ArrayList<>();
    private XRecyclerViewHelper helper_upload;
    /**
     * Set when the camera button is tapped and read later in cameraResponse, so it must still hold
     * the camera's target URI when the result arrives.
     */
    private Uri photoUri;
    /**
     * onPhotoResult matches these request codes to tell a camera result from a gallery result; any
     * other code is left to the host.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;

    public UploadAnnexUtils(XActivity activity) {
        this.activity = activity;
        this.api = Android_API.getInstance(activity);
        this.upyunApi = UPYUN_API.getInstance();
        // Gallery copies are written here under random names, and deleteDirectory removes this
        // folder.
        photoPath = api.getAppFilesPath() + "common" + File.separator;
        api.initAppTempFile(photoPath);
        // Both the grid and the popup are built once here; after that, only the lists change and
        // the adapter is refreshed.
        initRecyclerView();
        initGetPhotoPopWindow();
    }

    private void initRecyclerView() {
        helper_upload = new XRecyclerViewHelper(activity, R.id.rv_upload,
                new XAdapter_RecyclerView(uploadPhotos, R.layout.item_listview_upload_photo, new int[]{R.id.iv_del}, new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View v, int position) {
                        // A delete removes the same position from both lists so ids and URLs stay
                        // aligned, then returns so the tap is not also treated as an add.
                        if (v.getId() == R.id.iv_del) {
                            attachmentIds.remove(position);
                            uploadPhotos.remove(position);
                            helper_upload.adapter.notifyDataSetChanged();
                            return;
                        }
                        // The add tile is the extra item at index uploadPhotos.size(); with three
                        // photos it is position 3.
                        if (position == uploadPhotos.size()) {
                            showGetPhotoPopWindow();
                        }
                    }

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        // Same rule as the click handler: the item after the last photo shows the
                        // add icon and hides the delete icon.
                        if (position == uploadPhotos.size()) {
                            holder.getItemView(R.id.iv_del).setVisibility(View.INVISIBLE);
                            holder.setImageView(R.id.iv_upload, R.mipmap.add_fujian);
                        } else {
                            holder.getItemView(R.id.iv_del).setVisibility(View.VISIBLE);
                            XGlideUtils.loadImage(activity, uploadPhotos.get(position),
                                    holder.getImageView(R.id.iv_upload), R.mipmap.default_square, R.mipmap.default_square);
                        }
                    }
                }) {
                    @Override
                    public int getItemCount() {
                        // One extra slot for the add tile until nine photos are reached: 3 photos
                        // give 4 items, 8 give 9, and 9 give 9 with no add tile, so no further
                        // photo can be added.
                        return uploadPhotos.size() < 9 ? uploadPhotos.size() + 1 : 9;
                    }
                });
        // Scrolling is disabled both through the helper and for nested scrolling, so the grid does
        // not scroll on its own.
        helper_upload.setDefaultCanScroll(false);
        helper_upload.recyclerView.setNestedScrollingEnabled(false);
        helper_upload.setGridToRecyclerView(3, 1, false, false);
    }

    public void setAttachmentIds(List<Bean_attachment_info> attachments) {
        // Null or empty input changes nothing; otherwise entries are appended after what is
        // already in the lists rather than replacing them.
        if (attachments == null || attachments.size() == 0) return;
        for (Bean_attachment_info info : attachments) {
            attachmentIds.add(info.attachmentId);
            uploadPhotos.add(info.fileFullUrl);
        }
        helper_upload.adapter.notifyDataSetChanged();
    }

    public List<String> getAttachmentIds() {
        // Returns the field itself, so later deletes and uploads show up in a list the caller
        // already holds.
        return attachmentIds;
    }

    private void showGetPhotoPopWindow() {
        // Anchored on the root view of the window's content and centered; with the match-parent
        // size given at creation it covers the screen.
        pop_getPhoto.showAtLocation(activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopWindow() {
        pop_getPhoto.dismiss();
    }

    private void initGetPhotoPopWindow() {
        View popView = api.getView(activity, R.layout.d_pop_custom_content_get_photo_menu);
        popView.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            // The returned URI is kept because the camera result intent is never read;
            // cameraResponse opens the image through photoUri instead.
            photoUri = Utils.openCamera(activity, api, RequestCode_camera);
            hideGetPhotoPopWindow();
        });
        popView.findViewById(R.id.tv_photo_file).setOnClickListener(v -> {
            api.openPhotoFile(activity, RequestCode_photo);
            hideGetPhotoPopWindow();
        });
        popView.findViewById(R.id.tv_cancel).setOnClickListener(v -> hideGetPhotoPopWindow());
        // Full-screen popup on a translucent black backdrop; each button dismisses it after
        // starting its action.
        pop_getPhoto = api.createPopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }

    /**
     * Returns true only when the result is OK and the code is one of the two this class issues; a
     * cancelled result returns false even for these codes, so the host can fall through to its own
     * handling.
     */
    public boolean onPhotoResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return false;
        if (requestCode == RequestCode_camera) {
            cameraResponse();
            return true;
        } else if (requestCode == RequestCode_photo) {
            selectPhotoFileResponse(data);
            return true;
        }
        return false;
    }

    //相册
    private void selectPhotoFileResponse(Intent data) {
        // The picked image is decoded, saved through saveBitmap as a new UUID-named JPEG in
        // photoPath, and that saved file is what gets uploaded; any exception along the way is
        // only logged and nothing is uploaded.
        Uri selectedImageUri = data.getData();
        ContentResolver cr = activity.getContentResolver();
        try (InputStream in = cr.openInputStream(selectedImageUri)) {
            // 得到选择的图片(bitmap)
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String fileName = api.getAndroid_UUID() + ".jpg";
            bitmap = api.saveBitmap(bitmap, photoPath, fileName, 600, 800, Bitmap.Config.RGB_565);
            uploadPhotoUpYun(new File(photoPath, fileName), bitmap);

        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private void cameraResponse() {
        try (InputStream in = activity.getContentResolver().openInputStream(photoUri)) {
            // 获取bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The camera image is saved in the app's external pictures folder under the fixed name
            // temp.jpg, so each shot overwrites the last; this file lies outside photoPath and
            // deleteDirectory leaves it. Only IOException is caught here.
            File tempFile = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            bitmap = api.saveBitmap(bitmap, tempFile.getAbsolutePath(), "temp.jpg", 600, 800, Bitmap.Config.RGB_565);
            uploadPhotoUpYun(new File(tempFile, "temp.jpg"), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void deleteDirectory() {
        XFileUtils.deleteDirectory2(photoPath);
    }


    /**
     * UpYun domain from the latest getUpYun response, read when the upload completes and prefixed
     * to the uploaded path to form the full URL.
     */
    private String imageZone;

    private void uploadPhotoUpYun(final File imgFile, Bitmap bitmap) {
        // The loading indicator stays up until a failure path or the final save succeeds; each of
        // those calls hideLoad.
        activity.showLoad(false);
        // Three steps run in order: fetch upload parameters from the app server, upload the file
        // to UpYun with them, then save the upload details on the app server to get an attachment
        // id.
        App.apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response) {
                imageZone = response.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response.action, response.policy, response.signature,
                        new UPYUN_API.MyUPYUNListener() {
                            @Override
                            public void uploadProgress_UPYUN(long uploadedBytes, long totalBytes) {

                            }

                            @Override
                            public void uploadComplete_UPYUN(boolean isSuccess, String result) {
                                // Only failure is handled here; a successful upload continues in
                                // uploadComplete_UPYUN2.
                                if (!isSuccess) activity.hideLoad();
                            }

                            @Override
                            public void uploadComplete_UPYUN2(boolean isSuccess, Bean_upload_success_result result) {
                                Bean_Files_save_upYun saveUpYunInfo = new Bean_Files_save_upYun();
                                // The substring keeps the last slash, so a url of "/img/a.jpg"
                                // gives a fileName of "/a.jpg" and a fileFullUrl of imageZone
                                // followed by "/img/a.jpg".
                                saveUpYunInfo.fileName = result.url.substring(result.url.lastIndexOf("/"));
                                saveUpYunInfo.fileSize = result.file_size;
                                saveUpYunInfo.fileUrl = result.url;
                                saveUpYunInfo.fileFullUrl = imageZone + result.url;

                                App.apii.saveUpYunInfo(activity, saveUpYunInfo, new XResponseListener<Response_save_upYun>() {
                                    @Override
                                    public void succeed(Response_save_upYun response) {
                                        activity.hideLoad();
                                        // The first DataLine entry becomes the new attachment id
                                        // and is added together with its URL, keeping both lists
                                        // aligned.
                                        attachmentIds.add(response.DataLine.get(0));
                                        uploadPhotos.add(saveUpYunInfo.fileFullUrl);
                                        helper_upload.adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void failed(int error, String msg) {
                                        activity.hideLoad();
                                        activity.toast(msg);
                                    }
                                });
                            }
                        });
            }

            @Override
            public void failed(int error, String msg) {
                activity.hideLoad();
                activity.toast(msg);
            }
        });
    }
}
