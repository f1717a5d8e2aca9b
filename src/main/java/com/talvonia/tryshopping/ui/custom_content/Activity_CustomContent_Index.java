/*
 * Lets the user build a custom content entry from a title, an intro, a cover photo and a list of
 * promotion items, each with text and an optional photo, and then request a preview. Edits are
 * mirrored into shared static state in TempData, the preview bean and the item list, which
 * initList resets on creation and onDestroy clears. Photos come from the camera or gallery through
 * a popup menu. They are scaled, saved into the app temp directory, shown locally and then
 * uploaded, and the results reach the UI through mHandler messages. Preview first copies row text
 * into the data and drops empty items, then asks the server for header, footer and page URL before
 * opening the preview screen.
 */
package com.talvonia.tryshopping.ui.custom_content;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.sdk.OpenAPI;
import com.talvonia.tryshopping.util.sdk.android.base.BaseSDKActivity;
import com.talvonia.tryshopping.util.sdk.android.other.UPYUN_API;
import com.talvonia.tryshopping.util.sdk.data.TempData;
import com.talvonia.tryshopping.util.sdk.operation.Operations_API;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Bean_CustomContent_promotion_content;
import com.talvonia.tryshopping.widgets.FixHeightListView;
import com.talvonia.tryshopping.widgets.MyTitleBar;

import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义内容
 */
public class Activity_CustomContent_Index extends BaseSDKActivity {

    /**
     * Each field writes its full text into the shared preview bean after every change, so the bean
     * always holds the latest title and intro.
     */
    private EditText et_title, et_shuoming;
    private ImageView iv_fengmian;

    private PopupWindow pop_getPhoto;
    /**
     * Both request codes are matched in onActivityResult to route the result to the camera or
     * gallery handler.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    /**
     * Built in initCameraUri from the app temp directory and the fixed name cameraTemp.jpg.
     */
    private Uri cameraUri;

    /**
     * The footer row added in initList carries the add-item button, so it stays below the last
     * item.
     */
    private FixHeightListView list_promotion_content;
    private Adapter_ListView_CustomContent_Index_promotion_content adapter;

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_custom_content_index);

        initView();
    }

    private void initView() {
        MyTitleBar titleBar = new MyTitleBar(this);
        titleBar.setActionbarCenter(false, true, -1, "自定义内容", -1);
        titleBar.setActionbarLeft(true, false, R.mipmap.fanhui, null, -1);
        titleBar.setActionbarRight(false, true, -1, "预览", -1);
        titleBar.setRightTextColor(getResources().getColor(R.color.primary_color));

        et_title = (EditText) findViewById(R.id.et_title);
        et_shuoming = (EditText) findViewById(R.id.et_shuoming);
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // initList runs later in this same initView call and creates the bean, so it
                // exists before any typing can fire this watcher.
                TempData.bean_CustomContentPreview.title = s.toString();
            }
        });
        et_shuoming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TempData.bean_CustomContentPreview.intro = s.toString();
            }
        });

        iv_fengmian = (ImageView) findViewById(R.id.iv_fengmian);
        iv_fengmian.setOnClickListener(this);

        // initList must come after the photo setup because it builds the adapter and footer that
        // onClick and the photo results depend on.
        initCameraUri();
        initGetPhotoPopWindow();
        initList();
    }

    private void initCameraUri() {
        String filepath = api.getAppTempFilePath();
        cameraUri = api.getUriFromFile(filepath, "cameraTemp.jpg");
    }

    private void initGetPhotoPopWindow() {
        View dialogView = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        (dialogView.findViewById(R.id.tv_camera)).setOnClickListener(this);
        (dialogView.findViewById(R.id.tv_photo_file)).setOnClickListener(this);
        (dialogView.findViewById(R.id.tv_cancel)).setOnClickListener(this);

        // Alpha 0x88 dims the screen behind the full-screen popup with translucent black.
        ColorDrawable transparent = new ColorDrawable(Color.parseColor("#88000000"));
        pop_getPhoto = api.createPopupWindow(dialogView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, transparent, true, true);
    }

    private void initList() {
        // Resetting the shared list and bean keeps items from an earlier visit out of this screen.
        TempData.list_customcontent_promotion_content.clear();
        TempData.bean_CustomContentPreview = null;
        TempData.bean_CustomContentPreview = new Bean_CustomContentPreview();

        // The list was just cleared, so saveItemData loops zero times and never touches
        // list_promotion_content, which is still unassigned here; adapter is null too, so no
        // notify happens.
        addBlankPromotionCentent();

        View bottom_add_item = api.getView(this, R.layout.d_listview_customcontent_promotion_content_list_bottom);
        (bottom_add_item.findViewById(R.id.bottom_add_item)).setOnClickListener(this);

        adapter = new Adapter_ListView_CustomContent_Index_promotion_content(this);

        list_promotion_content = (FixHeightListView) findViewById(R.id.list_promotion_content);
        list_promotion_content.setDividerHeight(0);
        list_promotion_content.addFooterView(bottom_add_item);
        list_promotion_content.setAdapter(adapter);
    }

    /**
     * Copies each row's et_content text into the item at the same index, which relies on child i
     * of the list view showing item i. Called before every add, delete and preview so typed text
     * is not lost when notifyDataSetChanged rebinds the rows.
     */
    public void saveItemData() {
        int size = TempData.list_customcontent_promotion_content.size();
        for (int i = 0; i < size; i++) {
            View item = list_promotion_content.getChildAt(i);
            EditText et_content = (EditText) item.findViewById(R.id.et_content);
            String content = et_content.getText().toString();
            TempData.list_customcontent_promotion_content.get(i).content = content;
        }
    }

    public void addBlankPromotionCentent() {
        saveItemData();
        // For example, two items become three, and the new one has no content and no photo until
        // the user fills it.
        TempData.list_customcontent_promotion_content.add(new Bean_CustomContent_promotion_content());
        if (null != adapter)
            adapter.notifyDataSetChanged();
    }

    public void delPromotionCentent(int position) {
        saveItemData();
        // position must be a valid index; later items shift down by one and their rows are rebound
        // by the notify.
        TempData.list_customcontent_promotion_content.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.actionbar_left_iv://返回
                Activity_CustomContent_Index.this.finish();
                break;
            case R.id.actionbar_right_tv://预览
                // Preview needs a non-blank title after trimming and a cover whose upload result
                // has been parsed, since only mHandler sets isSetFengmianPhoto.
                if (!TextUtils.isEmpty(et_title.getText().toString().trim())) {
                    if (!isSetFengmianPhoto) {
                        toast("请添加封面图片.");
                        return;
                    }
                    saveItemData();

                    //预览前,先删除列表中,内容和图片都未添加的项.
                    ListIterator<Bean_CustomContent_promotion_content> iterator = TempData.list_customcontent_promotion_content.listIterator();
                    while (iterator.hasNext()) {
                        Bean_CustomContent_promotion_content bean = iterator.next();
                        String content = bean.content;
                        String local_photo_url = bean.local_photo_url;
                        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(local_photo_url))
                            iterator.remove();
                    }
                    if (null != adapter)
                        adapter.notifyDataSetChanged();

                    setPreviewEntity();//设置预览需要的对象数据
                } else {
                    toast("请输入标题.");
                }
                break;
            case R.id.bottom_add_item://添加一项
                addBlankPromotionCentent();
                break;
            case R.id.iv_fengmian://点击封面图
                // Marks the next photo result as the cover rather than an item photo.
                isFengmianPhoto = true;
                // Hides the keyboard first so it does not stay over the full-screen menu.
                hideSoftKeyboard();
                showGetPhotoPopwindow();
                break;
            case R.id.tv_camera://相机
                api.openCamera(Activity_CustomContent_Index.this, null, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file://相册
                api.openPhotoFile(Activity_CustomContent_Index.this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel://取消
                hideGetPhotoPopwindow();
                break;
        }
    }

    private void setPreviewEntity() {
        api.getPreviewEntityData(TempData.list_customcontent_promotion_content, new OpenAPI.HttpListener() {
            @Override
            public void notifyHttpResponse(Object object) {
                JSONObject jsonObject = (JSONObject) object;
                // A ResultInt of 0 counts as success; any other value, including a missing key
                // read as 0 by optInt, is treated as success only when it equals 0.
                int v = jsonObject.optInt("ResultInt");
                if (0 == v) {
                    String footer = jsonObject.optString("footer");
                    String htmlUrl = jsonObject.optString("htmlUrl");
                    String header = jsonObject.optString("header");

                    TempData.bean_CustomContentPreview.afterCode = footer;
                    TempData.bean_CustomContentPreview.preCode = header;
                    TempData.bean_CustomContentPreview.htmlUrl = htmlUrl;
                    TempData.bean_CustomContentPreview.author = LoginManager.getUserName();
                    TempData.bean_CustomContentPreview.date = api.getTime();
                    jsonObject.optJSONArray("items");
                    // Opening the preview goes through mHandler case 1, which also hides the
                    // loading view.
                    mHandler.sendEmptyMessage(1);
                } else {
                    toast("预览失败.");
                }
            }

            @Override
            public void failHttpResponse(int code, String msg) {

            }
        });
    }

    public void hideSoftKeyboard() {
        api.hideSoftKeyboard(this);
    }

    public void showGetPhotoPopwindow() {
        // Anchors the popup to the root view of the content area, centred with no offset.
        View parent = getWindow().getDecorView().findViewById(android.R.id.content);
        pop_getPhoto.showAtLocation(parent.getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    /*
    * 从相册或者相机返回后触发
    * */
    public boolean isFengmianPhoto = true;
    /**
     * Becomes true only when a cover upload result parses; it gates the preview button.
     */
    boolean isSetFengmianPhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early and leaves the image views and list unchanged.
        if (RESULT_OK != resultCode) return;
        if (requestCode == RequestCode_camera) {//相机
            cameraResponse(data);
        } else if (requestCode == RequestCode_photo) {//相册
            selectPhotoFileResponse(data);
        }
    }

    /**
     * A cover image is decoded from the content URI, saved at 120 by 120 under one fixed name, so
     * each new cover replaces the file, and shown at once. An item image is saved at 300 by 300
     * under a unique UUID name, cached, and linked to the item at selectIndexOfList. Both are then
     * uploaded.
     */
    private void selectPhotoFileResponse(Intent data) {
        String appTempFilePath = api.getAppTempFilePath();
        if (isFengmianPhoto) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try (InputStream in = cr.openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                int width = 120, height = width;
                String newName = "promotion_feimian.jpg";
                Bitmap bitmap2 = api.saveBitmap(bitmap, appTempFilePath, newName, width, height);
                iv_fengmian.setImageBitmap(bitmap2);

                File file = new File(appTempFilePath, newName);
                uploadPhotoUpYun(file, isFengmianPhoto, 0);//上传照片
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try (InputStream in = cr.openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                int width = 300, height = width;
                String newName = api.getAndroid_UUID() + ".jpg";
                Bitmap bitmap2 = api.saveBitmap(bitmap, appTempFilePath, newName, width, height);
                // This full path serves as both the bitmap cache key and the item's
                // local_photo_url, so the same string links the two.
                String fileName = appTempFilePath + newName;
                api.getBitmapCache().put(fileName, bitmap2);

                // selectIndexOfList must point at an existing item, or get throws.
                TempData.list_customcontent_promotion_content.get(selectIndexOfList).local_photo_url = fileName;
                if (null != adapter)
                    adapter.notifyDataSetChanged();
                File file = new File(appTempFilePath, newName);
                uploadPhotoUpYun(file, isFengmianPhoto, 0);//上传照片
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the small bitmap the camera returns in the extras under "data" and follows the same
     * cover and item paths as the gallery handler.
     */
    private void cameraResponse(Intent data) {
        String appTempFilePath = api.getAppTempFilePath();
        if (isFengmianPhoto) {
            //------------------------得到bitmap-------------------------
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            int width = 120, height = width;
            String newName = "promotion_feimian.jpg";
            Bitmap bitmap2 = api.saveBitmap(bitmap, appTempFilePath, newName, width, height);
            iv_fengmian.setImageBitmap(bitmap2);

            File file = new File(appTempFilePath, newName);
            uploadPhotoUpYun(file, isFengmianPhoto, 0);//上传照片
        } else {
            //------------------------得到bitmap-------------------------
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            int width = 300, height = width;
            String newName = api.getAndroid_UUID() + ".jpg";

            Bitmap bitmap2 = api.saveBitmap(bitmap, appTempFilePath, newName, width, height);
            String fileName = appTempFilePath + newName;
            api.getBitmapCache().put(fileName, bitmap2);

            TempData.list_customcontent_promotion_content.get(selectIndexOfList).local_photo_url = fileName;
            if (null != adapter)
                adapter.notifyDataSetChanged();
            File file = new File(appTempFilePath, newName);
            uploadPhotoUpYun(file, isFengmianPhoto, 0);//上传照片
        }
    }

    /*
    * 返回图片的远程url
    * isFengmianPhoto,是否是封面照片
    * selectIndexOfList,图片的source对象在列表中的索引,方便通知更新
    * */
    public int selectIndexOfList;
    /**
     * Every message hides the loading view shown by uploadPhotoUpYun, including error messages
     * whose what is HttpRequestErrorCode. Case 0 parses the upload reply and reads its "url"
     * field.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoad();
            switch (msg.what) {
                case 0://照片已上传到UPYUN
                    String url = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(url);
                        String imageUrl = jsonObject.optString("url");
                        String upyunUrl = TempData.UpYun_url;
                        if (isFengmianPhoto) {
                            // For the cover, only the returned path is stored, and the preview
                            // gate opens.
                            TempData.bean_CustomContentPreview.imageUrl = imageUrl;
                            isSetFengmianPhoto = true;
                        } else {
                            TempData.bean_CustomContentPreview.items.get(selectIndexOfList).imageUrl = imageUrl;
                            // For an item, the returned path is stored, along with the full
                            // address built by prefixing TempData.UpYun_url. For example, prefix P
                            // and path /a.jpg give P/a.jpg.
                            TempData.bean_CustomContentPreview.items.get(selectIndexOfList).imageUrlFull = upyunUrl + imageUrl;
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON clears the cover flag, whichever kind of
                        // photo was being uploaded.
                        isSetFengmianPhoto = false;
                        e.printStackTrace();
                    }
                    break;

                case 1://预览页
                    api.startActivitySerializable(Activity_CustomContent_Index.this, Activity_CustomContent_preview.class, false);
                    break;
            }
        }
    };

    /**
     * Shows the loading view, then uploads the file in two stages: a request whose status code
     * goes to the first listener, then the transfer whose outcome goes to the second. Each outcome
     * reaches the UI as a mHandler message.
     */
    private void uploadPhotoUpYun(File file, boolean isFengmianPhoto, int selectIndexOfList) {
        showLoad();
        api.customContent_photo_upload_to_UPYUN(file, new Operations_API.HttpCodeListener() {
            @Override
            public void notifyHttpResponseCode(int code) {
                // A refused or failed request for the form parameters never reaches the upload
                // listener below.
                if (code != Operations_API.HttpRequestSuccessCode)
                    mHandler.sendEmptyMessage(Operations_API.HttpRequestErrorCode);
            }
        }, new UPYUN_API.MyUPYUNListener() {
            @Override
            public void uploadProgress_UPYUN(long uploadedBytes, long totalBytes) {

            }

            @Override
            public void uploadComplete_UPYUN(boolean isOk, String url) {
                Log.d("HYLTAG", "upload photo result=" + url);
                // A failed upload only hides the loading view and leaves isSetFengmianPhoto
                // unchanged.
                if (isOk)
                    mHandler.obtainMessage(0, url).sendToTarget();
                else {
                    Log.d("HYLTAG", "failed to upload photo=" + url);
                    mHandler.sendEmptyMessage(Operations_API.HttpRequestErrorCode);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {//释放一下资源
        super.onDestroy();
        TempData.list_customcontent_promotion_content.clear();
        TempData.bean_CustomContentPreview = null;

        api.deleteFilesInDirectory(api.getAppTempFilePath());//删除临时文件中的图片
    }
}
