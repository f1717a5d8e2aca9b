/*
 * Shows a confirmation screen for an allot or goods-in order. The totals and the goods list come
 * from StockUtil's stored display data, the user can attach up to three photos, and the remark is
 * sent with the submit. initView reads the intent extras and shared preferences, then starts a
 * type lookup and LoaclWhsTask; that task's result hosts DiaoboStockGoodsFragment, with the goods
 * list built off the UI thread. Photos travel from the picker or the camera through
 * onActivityResult to uploadPhotoUpYun, which keeps attachmentIds and uploadPhotos aligned slot by
 * slot with the three upload views. OnClick_Submit chooses one of three request tasks by
 * allotType. A local broadcast receiver, registered between onStart and onStop, refreshes the
 * totals.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.managetype.ManageTypeBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.model.stock.SelectType;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderWhsInRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderWhsOutRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.CommonTypeRequest;
import com.talvonia.tryshopping.entity.request.goodsin.GoodsInOrderWhsInRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderWhsInResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderWhsOutResponse;
import com.talvonia.tryshopping.entity.response.common.CommonTypeResponse;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderWhsInResponse;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.stock.DiaoboStockGoodsFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.DiaoBoListActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;

import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiaoboDisplayActivity extends BaseActivity implements View.OnClickListener {

    Handler mHandle = new Handler();
    TextView userName;
    TextView upDown;
    TextView wareHouse;
    EditText tv_remark;
    /**
     * initUpLoad fills layout_upload, iv_dels and images in slot order 0..2. The photo code
     * indexes all three arrays with the same slot number.
     */
    View[] layout_upload, iv_dels;
    RelativeLayout layout_upload1, layout_upload2, layout_upload3;
    ImageView iv_upload1, iv_upload2, iv_upload3, iv_del1, iv_del2, iv_del3;
    TextView count;
    TextView price;
    ImageView[] images;
    ScrollView scrollView;
    LinearLayout llAllotType;
    LinearLayout llSelectType;
    LinearLayout llStockList;
    LinearLayout ll_upload;
    /**
     * Request codes matched in onActivityResult. The codes 501 and 1001 are matched there as bare
     * numbers.
     */
    private final int STORAGE = 1000;
    private final int OUT_STORAGE = 1002;
    private final int SELECT_SUBTYPE = 1003;
    private String type;
    private String allotType;
    private String goodsInStatus;
    private String allotWhsName;
    private String remark;
    private String whsId;
    private String whsName;
    private String typeCode;
    /**
     * getUp replaces this list with a new one on every submit.
     */
    private List<StockUpBean> itemList;
    private String orderId;
    /**
     * Holds the URLs of uploaded photos. Index i matches uploadPhotos index i and slot i on
     * screen, and the upload branches never let either list grow past three.
     */
    List<String> attachmentIds = new ArrayList<>();
    private DisplayReceiver displayReceiver;
    private String notAllowModifyReceiptQty;
    /**
     * Created by LoaclWhsTask. Until then it is null, and onActivityResult skips forwarding
     * results to it.
     */
    DiaoboStockGoodsFragment fragment;
    private String isBatchItemReceivingAutoBringOut;

    /**
     * Decodes the picked image from its content Uri and saves a copy through api.saveBitmap as a
     * new UUID-named JPEG under photoPath, passing the sizes 600 and 800. It then uploads that
     * file. Any exception is only logged, and because the loader is shown inside uploadPhotoUpYun,
     * a failure here leaves no loader open.
     */
    private void selectPhotoFileResponse(Intent data) {
        Uri uri_imgSelect = data.getData();
        ContentResolver contentResolver = getContentResolver();
        try (InputStream in = contentResolver.openInputStream(uri_imgSelect)) {
            Bitmap img_bitmap = BitmapFactory.decodeStream(in);
            String photoName = api.getAndroid_UUID() + ".jpg";
            Bitmap bitmap = api.saveBitmap(img_bitmap, photoPath, photoName, 600, 800, Bitmap.Config.RGB_565);
            File file = new File(photoPath, photoName);
            uploadPhotoUpYun(file, bitmap);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Follows the same save-and-upload path as selectPhotoFileResponse, but takes the bitmap from
     * the result's data extra. Exceptions here are not caught, so a result without extras throws
     * instead of being logged.
     */
    private void cameraResponse(Intent data) {
        Bitmap img_bitmap = (Bitmap) data.getExtras().get("data");
        String photoName = api.getAndroid_UUID() + ".jpg";
        Bitmap bitmap = api.saveBitmap(img_bitmap, photoPath, photoName, 600, 800, Bitmap.Config.RGB_565);
        File file = new File(photoPath, photoName);
        uploadPhotoUpYun(file, bitmap);
    }

    /**
     * Holds the URL prefix returned by getUpYun, so the upload callback can prepend it to the
     * uploaded file's path.
     */
    String imageZone;
    /**
     * Holds the target slot, 0..2. onClick sets it before the picker opens, and the upload
     * callback reads it when the upload finishes.
     */
    int index_Photo;

    /**
     * Two steps: fetch upload parameters from the server, then send the file with them. The loader
     * shown here is dismissed by failed(), by a failed upload or by uploadComplete_UPYUN2.
     */
    private void uploadPhotoUpYun(final File imgFile, final Bitmap bitmap) {
        showLoad("图片上传中...", false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response_upYun) {
                imageZone = response_upYun.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response_upYun.action, response_upYun.policy, response_upYun.signature, new UPYUN_API.MyUPYUNListener() {
                    @Override
                    public void uploadComplete_UPYUN(boolean complete, String result) {
                        // On a failed upload only the loader is closed. attachmentIds,
                        // uploadPhotos and the slot views stay as they were.
                        if (!complete) dismissLoading();
                    }

                    @Override
                    public void uploadComplete_UPYUN2(boolean complete, final Bean_upload_success_result beanItem) {
                        Bean_Files_save_upYun bean = new Bean_Files_save_upYun();
                        // The substring starts at the last '/', so fileName keeps that slash: a
                        // url of /a/b.jpg gives /b.jpg.
                        bean.fileName = beanItem.url.substring(beanItem.url.lastIndexOf("/"));
                        bean.fileSize = beanItem.file_size;
                        bean.fileUrl = beanItem.url;
                        bean.fileFullUrl = imageZone + beanItem.url;
                        // Views may only be changed on the main thread, so the list and slot
                        // updates are posted to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                toast("上传成功.");
                                // Each slot either appends, when it is the next free slot, or
                                // replaces. For example, with nothing attached, slot 0 appends and
                                // reveals slot 1 as an empty add slot with its delete icon hidden.
                                // Uploading to slot 0 again while one photo is stored takes the
                                // else branch and overwrites index 0.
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
                                    // Slot 1 appends only while fewer than two photos are stored,
                                    // that is when it is the next free slot; otherwise it
                                    // overwrites index 1.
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
                                    // Slot 2 is the last slot, so appending here reveals no
                                    // further slot.
                                    if (attachmentIds.size() < 3) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(bitmap);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, bitmap);
                                    }
                                }
                                // Runs after every branch: it shows the stored bitmap in this slot
                                // and makes its delete icon visible. It needs index_Photo to be a
                                // valid index into uploadPhotos after the add or set above.
                                images[index_Photo].setImageBitmap(uploadPhotos.get(index_Photo));
                                iv_dels[index_Photo].setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void uploadProgress_UPYUN(long l, long l1) {

                    }
                });
            }

            @Override
            public void failed(int code, String failMsg) {
                dismissLoading();
                toast(failMsg);
            }
        });
    }

    /**
     * Rebuilds the three slots from uploadPhotos after a delete. It first resets them to one
     * visible empty slot, then shows each stored photo with its delete icon and reveals the slot
     * after it. For example, deleting slot 1 from [a,b,c] leaves [a,c]: slots 0 and 1 show a and
     * c, and slot 2 becomes a visible empty slot because i=1 reveals i+1.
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
            if (i != 2) {
                layout_upload[i + 1].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the bitmaps shown in the slots, kept index for index with attachmentIds.
     */
    List<Bitmap> uploadPhotos = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_upload1:
                // Records the slot before the popup opens, because the picker result reaches
                // uploadPhotoUpYun much later through onActivityResult.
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
                // Removing from both lists together shifts later photos down by one and keeps each
                // URL paired with its bitmap. A delete icon is visible only on a filled slot, so
                // the index exists.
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

            case R.id.tv_photo_file:
                // The popup is closed right after the picker or camera is launched; the result
                // comes back in onActivityResult under RequestCode_photo or RequestCode_camera.
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_camera:
                api.openCamera_small(this, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
        }
    }

    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    UPYUN_API upyunApi;
    private PopupWindow pop_getPhoto;
    String photoPath;

    private void initUpLoad() {
        // photoPath is the scratch folder for the saved JPEGs, and onDestroy deletes it.
        photoPath = api.getAppFilesPath() + "chongzhi" + File.separator;
        api.initAppTempFile(photoPath);
        upyunApi = UPYUN_API.getInstance();
        initGetPhotoPopWindow();

        // Index i in all three arrays refers to the same on-screen slot.
        images = new ImageView[]{iv_upload1, iv_upload2, iv_upload3};
        layout_upload = new View[]{layout_upload1, layout_upload2, layout_upload3};
        iv_dels = new View[]{iv_del1, iv_del2, iv_del3};

        // These six views are handled by this activity's onClick, which dispatches on the view id.
        iv_upload1.setOnClickListener(this);
        iv_upload2.setOnClickListener(this);
        iv_upload3.setOnClickListener(this);
        iv_del1.setOnClickListener(this);
        iv_del2.setOnClickListener(this);
        iv_del3.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored allotTemp display data and the photo folder, whatever type the screen
        // was opened with.
        StockUtil.clearDisplay("allotTemp");
        XFileUtils.deleteDirectory2(photoPath);
    }

    private String subType;
    boolean isSelectMore = true;
    boolean isOpenStorageLocation;

    /**
     * Puts the screen's inputs into extras under the keys that initView reads. subType is not
     * among them, so it is non-empty only when a caller adds that extra itself.
     */
    public static Intent createIntent(Context context, String type, String allotType, String allotWhsName, String orderId, String goodsInStatus,
                                      String notAllowModifyReceiptQty, boolean isSelectMore, String remark,
                                      String isBatchItemReceivingAutoBringOut, boolean isOpenStorageLocation) {
        return new Intent(context, DiaoboDisplayActivity.class)
                .putExtra("type", type)
                .putExtra("allotType", allotType)
                .putExtra("allotWhsName", allotWhsName)
                .putExtra("orderId", orderId)
                .putExtra("remark", remark)
                .putExtra("goodsInStatus", goodsInStatus)
                .putExtra("notAllowModifyReceiptQty", notAllowModifyReceiptQty)
                .putExtra("isSelectMore", isSelectMore)
                .putExtra("isBatchItemReceivingAutoBringOut", isBatchItemReceivingAutoBringOut)
                .putExtra("isOpenStorageLocation", isOpenStorageLocation);
    }

    @Override
    protected void initView() {
        super.initView();
        // whsId starts from shared preferences. It can later be replaced by LoaclWhsTask's default
        // warehouse or by a 1001 result.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        apii.setEnbaleShouli(false);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        subType = intent.getStringExtra("subType");
        allotType = intent.getStringExtra("allotType");
        allotWhsName = intent.getStringExtra("allotWhsName");
        goodsInStatus = intent.getStringExtra("goodsInStatus");
        remark = intent.getStringExtra("remark");
        notAllowModifyReceiptQty = intent.getStringExtra("notAllowModifyReceiptQty");
        isBatchItemReceivingAutoBringOut = intent.getStringExtra("isBatchItemReceivingAutoBringOut");
        // If these extras are missing, isSelectMore defaults to true and isOpenStorageLocation to
        // false.
        isSelectMore = getIntent().getBooleanExtra("isSelectMore", true);
        isOpenStorageLocation = getIntent().getBooleanExtra("isOpenStorageLocation", false);
        orderId = intent.getStringExtra("orderId");
        tv_remark.setText(remark);
        L.sdk("--------------------DisplayActivity,type=" + type + ",subType=" + subType + ",allotType=" + allotType);

        // When both allot type and warehouse name are passed in, they are shown as fixed text, the
        // type row is hidden, and the type and stock-list rows are disabled.
        if (StringUtil.isNotEmpty(allotType) && StringUtil.isNotEmpty(allotWhsName)) {
            upDown.setText(allotType);
            wareHouse.setText(allotWhsName);
            llAllotType.setVisibility(View.GONE);
            llSelectType.setEnabled(false);
            llStockList.setEnabled(false);
        }
        // type must be in the intent, because equals on a null type throws here. For allotTemp,
        // allotType is required too: 调拨入库 and 进货入库 get the inbound title, and any other value gets
        // the outbound one.
        if (type.equals("allotTemp")) {
            if (allotType.equals("调拨入库") || allotType.equals("进货入库")) {
                setTitle("确认入库");
            } else {
                setTitle("确认出库");
            }
        }
        initUpLoad();
        userName.setText(LoginManager.getUserName());
        popList = new ArrayList<>();
        popList.add(new SelectType("U", "上架"));
        popList.add(new SelectType("D", "下架"));
        iniData();

        // Only storage and outStorage look up a type list, each with its own option name.
        // CommonTypeTask's result then fills typeCode.
        if (type.equals("storage")) {
            CommonTypeTask task = new CommonTypeTask("WhsInType");
            task.send();
        } else if (type.equals("outStorage")) {
            CommonTypeTask task = new CommonTypeTask("WhsOutType");
            task.send();
        }
        // The warehouse lookup runs for every type, and its result is also what builds the goods
        // fragment.
        new LoaclWhsTask().send();
    }

    private void initGetPhotoPopWindow() {
        View view = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        pop_getPhoto = api.createPopupWindow(view, -1, -1, new ColorDrawable(Color.parseColor("#88000000")), true, true);//创建弹出窗口
    }

    public void showGetPhotoPopwindow() {
        // Shows the popup centred over the root view of the window's content.
        pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    @Override
    protected int getContentView() {
        return R.layout.stock_display;
    }

    private List<SelectType> popList;

    /**
     * A non-empty subType reads the general stock totals. Otherwise only allotTemp has totals to
     * show, and any other type sets nothing here.
     */
    private void iniData() {
        if (StringUtil.isNotEmpty(subType)) {
            setIniDate(StockUtil.getStockTotal(), StockUtil.getStockPrice());
        } else if (type.equals("allotTemp")) {
            setIniDate(StockUtil.getDisplayTotal("allotTemp"), StockUtil.getDisplayPrice("allotTemp"));
        }
    }

    public void setIniDate(double countResult, double priceResult) {
        count.setText(XNumberUtils.formatDoubleX(countResult));
        price.setText(Utils.MoneyFormat(priceResult));
    }

    /**
     * Makes the same choice as iniData: allotTemp without a subType reads the allotTemp display
     * list, and every other case reads the general stock list. LoaclWhsTask calls it from a worker
     * thread.
     */
    public List<GoodsBean> getInfoList(String type, String subType) {
        if (!StringUtil.isNotEmpty(subType) && type.equals("allotTemp")) {
            return StockUtil.getDisplayList("allotTemp");
        }
        return StockUtil.getStockList();
    }


    /**
     * Types other than allotTemp must have a type code and a warehouse set before going further.
     * For allotTemp, allotType selects the request: 调拨入库 sends AllotWhsInTask, 进货入库 sends
     * GoodsInWhsinTask, and any other value sends AllotWhsOutTask.
     */
    public void OnClick_Submit() {
        if (!type.equals("allotTemp")) {
            if (!StringUtil.isNotEmpty(typeCode)) {
                toast("请选择类型");
                return;
            }
            if (!StringUtil.isNotEmpty(whsId)) {
                toast("请选择仓库");
                return;
            }
        }
        if (type.equals("allotTemp")) {
            if (allotType.equals("调拨入库")) {
                AllotWhsInTask task = new AllotWhsInTask(getUp(type));
                task.send();
            } else if (allotType.equals("进货入库")) {
                GoodsInWhsinTask task = new GoodsInWhsinTask(getUp(type));
                task.send();
            } else {
                AllotWhsOutTask task = new AllotWhsOutTask(getUp(type));
                task.send();
            }
        }
    }

    /**
     * Replaces the itemList field with a new empty list and passes it to StockUtil. allotTemp
     * without a subType draws from the allotTemp store, and every other case draws from stock_key.
     */
    public List<StockUpBean> getUp(String type) {
        if (!StringUtil.isNotEmpty(subType) && type.equals("allotTemp")) {
            return StockUtil.getAllotUpBean("allotTemp", itemList = new ArrayList<>());
        }
        return StockUtil.getUpBean("stock_key", itemList = new ArrayList<>());
    }

    /**
     * Fetches page 1 of the warehouse list. onNormal picks the default warehouse and then builds
     * the goods fragment.
     */
    private class LoaclWhsTask extends AsyncHttpTask<PurchaseStockResponse> {

        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest purchaseStockRequest = new PurchaseStockRequest();
            purchaseStockRequest.setPageIndex(1);
            return purchaseStockRequest;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onNormal(PurchaseStockResponse response) {
            super.onNormal(response);
            List<PurchaseStockBean> dataLine2 = response.getDataLine();
            if (dataLine2 != null) {
                for (PurchaseStockBean model : dataLine2) {
                    // The first warehouse whose isDefault is Y, in any case, wins and the loop
                    // stops there. If none is flagged, whsId and the label keep their earlier
                    // values.
                    if (model.isDefault.equalsIgnoreCase("Y")) {
                        whsId = model.getId();
                        whsName = model.getWhsName();
                        wareHouse.setText(model.getWhsName());
                        break;
                    }
                }
            }
            // The goods list is built on a worker thread. The fragment is created back on the UI
            // thread, and only while activity is not null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<GoodsBean> groups = getInfoList(type, subType);
                    if (activity != null)
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment = DiaoboStockGoodsFragment.newInstance(groups, type, allotType, goodsInStatus, notAllowModifyReceiptQty,
                                        isSelectMore, orderId, isBatchItemReceivingAutoBringOut, isOpenStorageLocation);
                                // commitAllowingStateLoss lets the replace go through even after
                                // the activity's state has been saved, though that change is then
                                // not kept in the saved state.
                                fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
                                // The loader shown in onStart is closed here, since this task's
                                // onFinish only calls super. This happens 100 ms after the commit,
                                // together with a scroll back to the top.
                                mHandle.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        api.scrollToScreenPosition2(scrollView, mHandle, 0, 0, false);
                                    }
                                }, 100);
                            }
                        });
                }
            }).start();
        }
    }

    /**
     * Looks up the type options for optionName and preselects one, filling typeCode and the upDown
     * label.
     */
    public class CommonTypeTask extends AsyncHttpTask<CommonTypeResponse> {
        public String optionName;

        public CommonTypeTask(String optionName) {
            this.optionName = optionName;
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
        public void onNormal(CommonTypeResponse response) {
            List<CommonTypeBean> list = response.DataLine;
            // An empty or missing list leaves typeCode and the label unchanged. Otherwise the
            // first entry with eXTVALUE 1 is chosen, or the first entry if none has it. For
            // example, values [0,1,1] pick the second entry.
            if (list == null || list.size() == 0) return;
            for (CommonTypeBean bean : list) {
                if (bean.eXTVALUE == 1) {
                    typeCode = bean.getCode();
                    upDown.setText(bean.getContent());
                    return;
                }
            }
            CommonTypeBean bean = list.get(0);
            typeCode = bean.getCode();
            upDown.setText(bean.getContent());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new CommonTypeRequest(optionName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK return here, before the forwarding at the end, so the fragment
        // only ever sees RESULT_OK results.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            // The type pickers reply with a CommonTypeBean in the item extra. Case 501 reads the
            // same kind of bean through its fields rather than its getters.
            case STORAGE:
            case OUT_STORAGE:
                CommonTypeBean item = (CommonTypeBean) data.getSerializableExtra("item");
                typeCode = item.getCode();
                upDown.setText(item.getContent());
                break;
            case 501:

                CommonTypeBean item2 = (CommonTypeBean) data.getSerializableExtra("item");
                typeCode = item2.code;
                upDown.setText(item2.content);
                break;
            // The subtype picker replies with a JSON array of ManageTypeBean. Only the first
            // element is used, and an empty or missing array changes nothing.
            case SELECT_SUBTYPE:
                String str = data.getStringExtra("list");
                List<ManageTypeBean> list = new Gson().fromJson(str, new TypeToken<List<ManageTypeBean>>() {
                }.getType());
                if (CollectionUtil.isNotEmpty(list)) {
                    typeCode = list.get(0).getTypeCode();
                    upDown.setText(list.get(0).getTypeName());
                }
                break;
            // 1001 is a warehouse pick. A null item leaves the current warehouse in place.
            case 1001:
                PurchaseStockBean bean = (PurchaseStockBean) data.getSerializableExtra("item");
                if (bean != null) {
                    whsId = bean.getId();
                    whsName = bean.getWhsName();
                    wareHouse.setText(bean.getWhsName());
                }
                break;
            case RequestCode_photo:
                selectPhotoFileResponse(data);
                break;
            case RequestCode_camera:
                cameraResponse(data);
                break;
        }
        // Every OK result, photo results included, is passed on to the goods fragment once that
        // fragment exists.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On each DISPLAY_RECEIVER broadcast, refreshes count and price from the allotTemp store, even
     * when subType is set. Errors are printed and otherwise ignored.
     */
    public class DisplayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                setIniDate(StockUtil.getDisplayTotal("allotTemp"), StockUtil.getDisplayPrice("allotTemp"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化ViewInjection框架
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is registered through AppBridge on each onStart and dropped in onStop.
        displayReceiver = new DisplayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverConstant.DISPLAY_RECEIVER);
        AppBridge.registerLocalReceiver(displayReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so each receiver instance is registered once and
        // removed once.
        AppBridge.unregisterLocalReceiver(displayReceiver);
    }

    /**
     * Sends the outbound confirmation with orderId, the remark as currently typed, and the list
     * built by getUp.
     */
    public class AllotWhsOutTask extends AsyncHttpTask<AllotOrderWhsOutResponse> {
        private List<StockUpBean> itemList;

        public AllotWhsOutTask(List<StockUpBean> itemList) {
            this.itemList = itemList;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new AllotOrderWhsOutRequest(orderId, tv_remark.getText().toString(), itemList);
        }

        @Override
        public void onStart() {
            showLoad(false);

        }

        @Override
        public void onNormal(AllotOrderWhsOutResponse response) {
            // Nothing is done once the screen is finishing. Otherwise it clears the display store
            // for type, broadcasts that the allot order list should update, and opens
            // DiaoBoListActivity.
            if (isFinishing()) return;
            StockUtil.clearDisplay(type);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
            api.startActivitySerializable(activity, DiaoBoListActivity.class, true);

        }
    }

    /**
     * Follows the same flow as AllotWhsOutTask, but sends the inbound allot request.
     */
    public class AllotWhsInTask extends AsyncHttpTask<AllotOrderWhsInResponse> {
        private List<StockUpBean> itemList;

        public AllotWhsInTask(List<StockUpBean> itemList) {
            this.itemList = itemList;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new AllotOrderWhsInRequest(orderId, tv_remark.getText().toString(), itemList);
        }

        @Override
        public void onStart() {
            showLoad(false);

        }

        @Override
        public void onNormal(AllotOrderWhsInResponse response) {
            if (isFinishing()) return;
            StockUtil.clearDisplay(type);
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_diaoboOrder_list);
            api.startActivitySerializable(activity, DiaoBoListActivity.class, true);
        }
    }

    /**
     * Sends the goods-in confirmation. On success it clears the display store and calls OkFinish
     * instead of opening the allot list.
     */
    public class GoodsInWhsinTask extends AsyncHttpTask<GoodsInOrderWhsInResponse> {
        private List<StockUpBean> itemList;

        public GoodsInWhsinTask(List<StockUpBean> itemList) {
            this.itemList = itemList;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new GoodsInOrderWhsInRequest(orderId, tv_remark.getText().toString(), itemList);
        }

        @Override
        public void onStart() {
            showLoading();

        }

        @Override
        public void onNormal(GoodsInOrderWhsInResponse response) {
            if (isFinishing()) return;
            StockUtil.clearDisplay(type);
            OkFinish();
        }
    }

    /**
     * Both flags are read from shared preferences in initView.
     */
    boolean isCangkuEnableUniqueCode;
    boolean isCangkuEnablePici;

}
