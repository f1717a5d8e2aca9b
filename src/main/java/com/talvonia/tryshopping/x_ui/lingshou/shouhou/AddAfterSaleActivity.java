/*
 * Builds the screen for creating or editing an after-sale repair order: it gathers customer,
 * goods, barcode, dates, type choices and up to three photo attachments, then posts them in one
 * addAfterSale call. Option lists come from four requests fired in setView, and each picker screen
 * returns its choice through onActivityResult under its own request code. The member picker
 * instead answers through a broadcast. Photos go through a chain of calls: get an upload policy,
 * upload to UpYun, then save the file record. Only then are they added to the parallel lists
 * attachmentIds and uploadPhotos, which uiUploadPhoto draws into three slots. netCount is shared
 * by every request so that one loading dialog covers any number of overlapping calls.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.x_ui.kucun.unpack_assemble.GoodsSelectListActivity;
import com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo.YaoHuoTypeListActivity;
import com.talvonia.tryshopping.x_ui.member.MemberSearchListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager.Bean_barcode_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetialAfterSaleOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_afterSale_config_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Response_getAfterSaleConfigList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 新增售后 Activity
 */
public class AddAfterSaleActivity extends XBaseActivity {

    /**
     * Request codes for the camera and the gallery intents, handled in onActivityResult next to
     * the picker codes further down. All of these codes must stay distinct from one another.
     */
    private static final int CODE_CAMERA = 9999;
    private static final int CODE_PHOTO = 9998;

    private UPYUN_API upyunApi;
    /**
     * Host prefix returned by getUpYun; it is prepended to each uploaded file's relative url to
     * form the full url that is shown and saved.
     */
    private String imageZone;
    /**
     * Temporary folder for resized photos before upload; it is set in initAnnex and the whole
     * folder is deleted in onDestroy.
     */
    private String photoPath;
    /**
     * Slot (0, 1 or 2) whose upload tile was tapped last. The camera and gallery results have no
     * slot of their own, so the upload callback reads this field to know where the new photo
     * belongs.
     */
    private int index_Photo;
    private PopupWindow pop_getPhoto;
    /**
     * Index-aligned views for the three attachment slots: slot i uses layout_upload[i], images[i]
     * and iv_dels[i], matching index i of attachmentIds and uploadPhotos.
     */
    private View[] layout_upload;
    private ImageView[] images;
    private View[] iv_dels;

    /**
     * Passed to the member, goods and scan screens as an extra.
     */
    private String tag = "TAG_Add_After_Sale";
    /**
     * Number of requests still outstanding; showLoad raises it, hideLoad lowers it, and the dialog
     * shows and hides only at the edges.
     */
    private int netCount = 0;

    /**
     * 售后单的id，若无则为null
     */
    private String orderId;

    @Override
    public int getContentView() {
        return R.layout.a_act_add_after_sale;
    }

    //获取intent值
    private void initIntent() {
        // Extra "0" is the id of an existing order; when it is empty the screen works as a new
        // order. It decides the default type in getOrderTypeList and where to go after saving.
        orderId = getIntent().getStringExtra("0");
        // Extra "1" is JSON of an existing order's detail and fills every field for editing.
        // initData calls uiUploadPhoto, so initAnnex must run before this method or the slot
        // arrays are still null.
        String json = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(json)) {
            Bean_ShouhouDetailData obj = XJsonUtils.json2Obj(json, Bean_ShouhouDetailData.class);
            initData(obj);
        }
        // Extra "2" is JSON of barcode info, which prefills member, goods, spec id and source
        // number.
        String json2 = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(json2)) {
            Bean_barcode_info obj = XJsonUtils.json2Obj(json2, Bean_barcode_info.class);
            specId = obj.specId;
            setTextView(R.id.et_name, obj.memberName);
            setTextView(R.id.et_phone, obj.memberPhone);
            // The spec name is appended after a space only when it is non-empty, so item "Pen"
            // with spec "Red" shows "Pen Red" and with no spec shows "Pen".
            setTextView(R.id.tv_goodName, obj.itemName + (TextUtils.isEmpty(obj.specName) ? "" : " " + obj.specName));
            setTextView(R.id.et_sourceNo, obj.docNo);
        }
    }

    private void initData(Bean_ShouhouDetailData obj) {
        // Copies the ids that are sent back on save into fields and the display text into views.
        if (obj == null) return;

        Bean_ShouhouDetialAfterSaleOrder order = obj.afterSaleOrder;
        if (order != null) {
            orderType = order.orderType;
            specId = order.inSpecId;
            appearanceId = order.appearanceId;
            processingId = order.processingId;
            networkId = order.maintenanceNetworkId;

            setTextView(R.id.tv_type, order.orderTypeName);
            setTextView(R.id.et_name, order.customerName);
            setTextView(R.id.et_phone, order.customerPhone);
            setTextView(R.id.tv_goodName, order.inItemName);
            setTextView(R.id.et_sourceNo, order.sourceNo);
            RadioGroup radioGroup = (RadioGroup) getItemView(R.id.radioGroup);
            // Maps the stored ink-absorber flag onto three radio buttons. Empty selects rb_wu, "1"
            // selects rb_true and any other value selects rb_false. doAddAfterSale reverses this:
            // rb_true sends "1", rb_false sends "0" and rb_wu sends null.
            if (TextUtils.isEmpty(order.inkAbsorber)) {
                radioGroup.check(R.id.rb_wu);
            } else if ("1".equals(order.inkAbsorber)) {
                radioGroup.check(R.id.rb_true);
            } else {
                radioGroup.check(R.id.rb_false);
            }
            setTextView(R.id.et_unique, order.inBarcode);
            setTextView(R.id.et_additionalCode, order.inAttachBarcode);
            // Both dates go through App.formatDate before display. showDateDlg later parses these
            // texts as yyyy-MM-dd.
            setTextView(R.id.tv_date, App.formatDate(order.buyDate));
            setTextView(R.id.tv_appearance, order.appearanceName);
            setTextView(R.id.tv_processingType, order.processingTypeName);
            setTextView(R.id.et_description, order.firstFaultDescription);
            setTextView(R.id.tv_network, order.maintenanceNetworkName);
            setTextView(R.id.tv_time, App.formatDate(order.estimateTakeDate));
            setTextView(R.id.tv_remark, order.addRemark);
        }

        // Full urls and file ids are appended in the same order, so index i of uploadPhotos is
        // displayed for index i of attachmentIds and both are removed together on delete.
        if (obj.uploadFileFullUrls != null && obj.uploadFileFullUrls.size() > 0)
            uploadPhotos.addAll(obj.uploadFileFullUrls);
        if (obj.uploadFiles != null && obj.uploadFiles.size() > 0)
            attachmentIds.addAll(obj.uploadFiles);
        uiUploadPhoto();
    }

    /**
     * 售后单的单据类型，若无则为null
     */
    private String orderType;

    /**
     * 售后单的单据类型的数组
     */
    private List<Bean_DataLine_SelectList> typeList = new ArrayList<>();

    /**
     * 商品规格的id，若无则为null
     */
    private String specId;

    /**
     * Loads the after-sale type options under the key "AfterSaleType". The list feeds the type
     * picker, and on a new order it also sets a default type.
     */
    private void getOrderTypeList() {
        showLoad();
        apii.selectList(activity, "AfterSaleType", new XResponseListener<Response_SelectList>() {
            @Override
            public void succeed(Response_SelectList obj) {
                hideLoad();
                if (obj == null) {
                    return;
                }
                List<Bean_DataLine_SelectList> data = obj.DataLine;
                if (data == null || data.size() == 0) {
                    return;
                }

                // Only for a new order: the first entry whose eXTVALUE is 1 becomes the
                // preselected type. An edited order keeps the type that initData set.
                if (TextUtils.isEmpty(orderId)) {
                    for (Bean_DataLine_SelectList bean : data) {
                        if (bean.eXTVALUE == 1) {
                            orderType = bean.code;
                            setTextView(R.id.tv_type, bean.content);
                            break;
                        }
                    }
                }
                // The list is replaced instead of appended, so running this again does not
                // duplicate options in the picker.
                typeList.clear();
                typeList.addAll(data);
            }

            @Override
            public void failed(int code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * 1.处理类型数组
     */
    private List<Bean_afterSale_config_info> processing_typeList = new ArrayList<>();

    /**
     * 2.外观类型数组
     */
    private List<Bean_afterSale_config_info> appearance_typeList = new ArrayList<>();

    /**
     * 外观类型的id和处理类型的id
     */
    private String appearanceId, processingId;

    /**
     * 5.维修网点的数组
     */
    private List<Bean_afterSale_config_info> network_typeList = new ArrayList<>();

    /**
     * 维修网点的id
     */
    private String networkId;

    /**
     * Fetches one config list; the type code picks the target, with "1" for processing types, "2"
     * for appearance and "5" for repair networks. A response for any other code is dropped. The
     * lists are only read when the matching picker opens, so a picker opened before its response
     * arrives gets an empty list.
     */
    private void getAfterSaleConfigList(final String type) {
        showLoad();
        apii.getAfterSaleConfigList(activity, type, new XResponseListener2<Response_getAfterSaleConfigList>() {
            @Override
            public void succeed(Response_getAfterSaleConfigList obj, Map<String, String> paramsMap) {
                hideLoad();
                if (obj == null || obj.data == null) return;

                if (type.equals("1")) {
                    processing_typeList.clear();
                    processing_typeList.addAll(obj.data);
                } else if (type.equals("2")) {
                    appearance_typeList.clear();
                    appearance_typeList.addAll(obj.data);
                } else if (type.equals("5")) {
                    network_typeList.clear();
                    network_typeList.addAll(obj.data);
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * 附件的id数组
     */
    private List<String> attachmentIds = new ArrayList<>();

    /**
     * 图片的url
     */
    private List<String> uploadPhotos = new ArrayList<>();

    /**
     * 添加售后单
     */
    private void doAddAfterSale() {
        RadioGroup radioGroup = (RadioGroup) getItemView(R.id.radioGroup);
        // Stays null when rb_wu or no button is checked, so no ink-absorber value is sent.
        String inkAbsorber = null;
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_true) {
            inkAbsorber = "1";
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_false) {
            inkAbsorber = "0";
        }
        showLoad();
        // orderId is sent as well, so the same call saves a new order when it is null and updates
        // an order when it is set. The dates are sent as the text shown in tv_time and tv_date.
        apii.addAfterSale(activity, orderId, orderType, getStringByTextView(R.id.et_name), getStringByTextView(R.id.et_phone)
                , getStringByTextView(R.id.tv_remark), specId, getStringByTextView(R.id.et_unique), getStringByTextView(R.id.et_additionalCode)
                , getStringByTextView(R.id.et_sourceNo), appearanceId, processingId, getStringByTextView(R.id.et_description), networkId
                , getStringByTextView(R.id.tv_time), inkAbsorber, getStringByTextView(R.id.tv_date), attachmentIds, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam obj, Map<String, String> paramsMap) {
                        hideLoad();
                        toast("保存成功");
                        // A new order opens the list screen. An edited order returns its id to the
                        // caller as the activity result.
                        if (TextUtils.isEmpty(orderId)) {
                            api.startActivitySerializable(activity, ShouhouListActivity.class, true);
                        } else {
                            api.startActivityWithResultSerializable(activity, orderId);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String msg) {
                        hideLoad();
                        toast(msg);
                    }
                });
    }

    @Override
    public void setView() {
        // The order matters. initAnnex builds the slot arrays that initIntent needs through
        // initData and uiUploadPhoto. The popup is created before any upload tile can be tapped.
        setXTitleBar_CenterText("新增售后维修");
        registerBroadcastReceiver();
        setXTitleBar_HideBottomLine();
        setTextView(R.id.tv_userName, LoginManager.getUserName());
        initAnnex();//初始化附件
        initIntent();
        initGetPhotoPopWindow();
        // These four calls each go through the counting showLoad. netCount climbs to 4 while a
        // single dialog shows, and it closes when the fourth reply, success or failure, brings the
        // count back to 0.
        getOrderTypeList();
        getAfterSaleConfigList("1");
        getAfterSaleConfigList("2");
        getAfterSaleConfigList("5");
    }

    /**
     * 并发请求计数，仅第一个请求显示加载框
     */
    @Override
    public synchronized void showLoad() {
        // Trace: from 0, the first call makes 1 and shows the dialog; the second makes 2 and does
        // nothing.
        if (++netCount <= 1) {
            super.showLoad();
        }
    }

    /**
     * 所有请求结束后才隐藏加载框
     */
    @Override
    public synchronized void hideLoad() {
        // Trace: from 2, one reply makes 1 and keeps the dialog; the next makes 0 and hides it.
        if (--netCount < 1) {
            super.hideLoad();
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // The popup's camera, gallery and cancel buttons are missing here because
        // initGetPhotoPopWindow wires them to this same onClick.
        return new int[]{R.id.layout_type,
                R.id.tv_select_staff,
                R.id.layout_good,
                R.id.iv_scan,
                R.id.tv_date,
                R.id.tv_time,
                R.id.layout_appearance,
                R.id.layout_processingType,
                R.id.layout_network,
                R.id.layout_remark,
                R.id.tv_submit,
                R.id.iv_upload1,
                R.id.iv_upload2,
                R.id.iv_upload3,
                R.id.iv_del1,
                R.id.iv_del2,
                R.id.iv_del3,
        };
    }

    /**
     * Request codes for the picker screens, matched in onActivityResult; each must differ from the
     * others and from the camera and gallery codes.
     */
    private static final int CODE_TYPE = 10010;
    private static final int CODE_CHOOSE_GOOD = 10011;
    private static final int CODE_SCAN_UNIQUE = 10012;
    private static final int CODE_APPEARANCE = 10013;
    private static final int CODE_PROCESSING = 10014;
    private static final int CODE_NETWORK = 10015;
    private static final int CODE_REMARK = 10016;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_type://售后类型
                // The picker receives the options as JSON and the current type code, and returns
                // the chosen item as extra "0".
                api.startActivityForResultSerializable(activity, YaoHuoTypeListActivity.class, CODE_TYPE, XJsonUtils.obj2String(typeList), orderType);
                break;
            case R.id.tv_select_staff://选择会员
                // Not started for a result: the chosen member comes back through
                // myBroadcastReceiver, which fills the name and phone.
                api.startActivitySerializable(activity, MemberSearchListActivity.class, false, null, tag);
                break;
            case R.id.layout_good://选择商品
                api.startActivityForResultSerializable(activity, GoodsSelectListActivity.class, CODE_CHOOSE_GOOD, tag);
                break;
            case R.id.iv_scan://扫码
                api.startActivityForResultSerializable(activity, ScanXActivity.class, CODE_SCAN_UNIQUE, tag);
                break;
            case R.id.layout_appearance://外观
                // One picker screen serves appearance, processing type and network. Each call
                // passes its own list, its current id and a title, and each result is told apart
                // only by its request code.
                api.startActivityForResultSerializable(activity, AfterSaleTypeListActivity.class, CODE_APPEARANCE, XJsonUtils.obj2String(appearance_typeList), appearanceId, "选择外观现象");
                break;
            case R.id.layout_processingType://处理类型
                api.startActivityForResultSerializable(activity, AfterSaleTypeListActivity.class, CODE_PROCESSING, XJsonUtils.obj2String(processing_typeList), processingId, "选择处理类型");
                break;
            case R.id.layout_network://维修网点
                api.startActivityForResultSerializable(activity, AfterSaleTypeListActivity.class, CODE_NETWORK, XJsonUtils.obj2String(network_typeList), networkId, "选择维修网点");
                break;
            case R.id.layout_remark://备注
                api.startActivityForResultSerializable(activity, RemarkActivity.class, CODE_REMARK, "备注", getStringByTextView(R.id.tv_remark));
                break;
            // Both date fields share the dialog, and the tapped view id tells the callback which
            // field to fill.
            case R.id.tv_date://购买日期
            case R.id.tv_time://预计取件日期
                showDateDlg(v.getId());
                break;
            case R.id.tv_submit://提交
                doAddAfterSale();
                break;
            // Records the slot before the popup opens so that the upload callback can place the
            // photo there.
            case R.id.iv_upload1:
                //选择图片
                index_Photo = 0;
                showGetPhotoPopWindow();
                break;
            case R.id.iv_upload2:
                //选择图片
                index_Photo = 1;
                showGetPhotoPopWindow();
                break;
            case R.id.iv_upload3:
                //选择图片
                index_Photo = 2;
                showGetPhotoPopWindow();
                break;
            case R.id.iv_del1:
                // Removes index 0, 1 or 2 from both lists in step and redraws, so later photos
                // shift down one slot. A delete button is visible only on filled slots, so the
                // index exists when it can be tapped.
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
            // Each choice closes the popup; the image comes back in onActivityResult under
            // CODE_CAMERA or CODE_PHOTO.
            case R.id.tv_camera:
                api.openCamera_small(this, CODE_CAMERA);
                hideGetPhotoPopWindow();
                break;
            case R.id.tv_photo_file:
                api.openPhotoFile(this, CODE_PHOTO);
                hideGetPhotoPopWindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopWindow();
                break;
        }
    }

    /**
     * 显示日期对话框
     *
     * @param view_id 单击的控件id
     */
    private void showDateDlg(final int view_id) {
        // An empty field opens the dialog at today, and a filled one is parsed with the same
        // pattern that onDateSet writes.
        Date date = TextUtils.isEmpty(getStringByTextView(view_id)) ? new Date() : XDateUtils.getDate(getStringByTextView(view_id), "yyyy-MM-dd");
        api.showDatePickerDialog(activity, date, 0, 0, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so one is added, and month and day are
                // zero-padded: month 2 with day 5 gives "03" and "05".
                String strydr = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : Integer.valueOf(month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : Integer.valueOf(dayOfMonth));
                setTextView(view_id, strydr);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one that returns no intent leaves every field unchanged.
        if (resultCode == RESULT_OK && data != null) {
            String result;
            switch (requestCode) {
                case CODE_CAMERA:
                    cameraResponse(data);
                    break;
                case CODE_PHOTO://选择手机相册照片
                    selectPhotoFileResponse(data);
                    break;
                case CODE_TYPE:
                    // A null result leaves the previous type and its text unchanged.
                    Bean_DataLine_SelectList itemBean = (Bean_DataLine_SelectList) data.getSerializableExtra("0");
                    if (itemBean != null) {
                        orderType = itemBean.code;
                        setTextView(R.id.tv_type, itemBean.content);
                    }
                    break;
                case CODE_CHOOSE_GOOD://选择单品
                    result = data.getStringExtra("0");
                    if (!TextUtils.isEmpty(result)) {
                        Bean_DataLine_SearchGood2 searchGood2 = XJsonUtils.json2Obj(result, Bean_DataLine_SearchGood2.class);
                        // The spec name is appended only when specType is non-zero; specId is
                        // updated along with the name.
                        setTextView(R.id.tv_goodName, searchGood2.itemName + (searchGood2.specType == 0 ? "" : " " + searchGood2.specName));
                        specId = searchGood2.specId;
                    }
                    break;
                case CODE_SCAN_UNIQUE:
                    result = data.getStringExtra("0");
                    setTextView(R.id.et_unique, result);
                    break;
                case CODE_APPEARANCE:
                    Bean_afterSale_config_info item_appearance = (Bean_afterSale_config_info) data.getSerializableExtra("0");
                    if (item_appearance != null) {
                        appearanceId = item_appearance.id;
                        setTextView(R.id.tv_appearance, item_appearance.name);
                    }
                    break;
                case CODE_PROCESSING:
                    Bean_afterSale_config_info item_processing = (Bean_afterSale_config_info) data.getSerializableExtra("0");
                    if (item_processing != null) {
                        processingId = item_processing.id;
                        setTextView(R.id.tv_processingType, item_processing.name);
                    }
                    break;
                case CODE_NETWORK:
                    Bean_afterSale_config_info bean_afterSale_config_info = (Bean_afterSale_config_info) data.getSerializableExtra("0");
                    if (bean_afterSale_config_info != null) {
                        networkId = bean_afterSale_config_info.id;
                        setTextView(R.id.tv_network, bean_afterSale_config_info.name);
                    }
                    break;
                case CODE_REMARK:
                    result = data.getStringExtra("0");
                    setTextView(R.id.tv_remark, result);
                    break;
            }
        }
    }

    /**
     * Creates the photo temp folder, gets the UpYun client and looks up the views of the three
     * slots. Every later photo step depends on these being set.
     */
    private void initAnnex() {
        photoPath = api.getAppFilesPath() + "retail" + File.separator;
        api.initAppTempFile(photoPath);
        upyunApi = UPYUN_API.getInstance();
        // Array order defines the slot index used everywhere: index 0 is iv_upload1, index 1 is
        // iv_upload2 and index 2 is iv_upload3.
        images = new ImageView[]{
                getImageView(R.id.iv_upload1),
                getImageView(R.id.iv_upload2),
                getImageView(R.id.iv_upload3)
        };
        layout_upload = new View[]{
                getItemView(R.id.layout_upload1),
                getItemView(R.id.layout_upload2),
                getItemView(R.id.layout_upload3)
        };
        iv_dels = new View[]{
                getItemView(R.id.iv_del1),
                getItemView(R.id.iv_del2),
                getItemView(R.id.iv_del3)
        };
    }

    /**
     * Inflates the photo-source menu once and reuses it for every tap; its buttons are routed to
     * onClick.
     */
    private void initGetPhotoPopWindow() {
        View content = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        content.findViewById(R.id.tv_camera).setOnClickListener(this);
        content.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        content.findViewById(R.id.tv_cancel).setOnClickListener(this);
        pop_getPhoto = api.createPopupWindow(
                content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                new ColorDrawable(Color.parseColor("#88000000")),
                true,
                true
        );
    }

    /**
     * 弹出拍照选择框
     */
    public void showGetPhotoPopWindow() {
        // Anchored at the root of the content view and centered.
        pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopWindow() {
        pop_getPhoto.dismiss();
    }

    /**
     * Rebuilds all three slots from uploadPhotos. It first resets them to a bare add tile, with
     * only slot 0 visible and no delete buttons. Then each photo fills its slot, shows a delete
     * button and reveals the next slot.
     */
    private void uiUploadPhoto() {
        for (int i = 0; i < 3; i++) {
            if (i == 0)
                layout_upload[i].setVisibility(View.VISIBLE);
            else
                layout_upload[i].setVisibility(View.INVISIBLE);
            iv_dels[i].setVisibility(View.INVISIBLE);
            images[i].setImageResource(R.mipmap.add_fujian);
        }
        // Example with two photos: slots 0 and 1 show images and delete buttons, and slot 2
        // becomes visible with the add icon. With three photos there is no slot after index 2 to
        // reveal, so the j != 2 check skips it.
        for (int j = 0; j < uploadPhotos.size(); j++) {
            layout_upload[j].setVisibility(View.VISIBLE);
            iv_dels[j].setVisibility(View.VISIBLE);
            XGlideUtils.loadImage(activity, uploadPhotos.get(j), images[j], R.mipmap.default_square, R.mipmap.default_square);
            if (j != 2)
                layout_upload[j + 1].setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the bitmap from the "data" extra, writes it under a new UUID name in photoPath and
     * uploads that file.
     */
    private void cameraResponse(Intent data) {
        if (data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        Bitmap bitmap = (Bitmap) bundle.get("data");
        String filename = api.getAndroid_UUID() + ".jpg";
        // Passes 600, 800 and RGB_565 to saveBitmap, and the file then uploaded is read from
        // photoPath plus filename.
        Bitmap compressBitmap = api.saveBitmap(bitmap, photoPath, filename, 600, 800, Bitmap.Config.RGB_565);

        String filePath = photoPath + filename;
        File file = new File(filePath);
        uploadPhotoUpYun(file, compressBitmap);
    }


    /**
     * 选择手机相册照片处理
     */
    private void selectPhotoFileResponse(Intent data) {
        // Decodes the picked image from its content uri and then takes the same save and upload
        // path as the camera result. try-with-resources closes the stream on every path.
        Uri uri = data.getData();
        ContentResolver cr = this.getContentResolver();
        try (InputStream in = cr.openInputStream(uri)) {
            // Any failure while opening or decoding the chosen image, or saving it, is logged
            // and shown. No upload starts.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String filename = api.getAndroid_UUID() + ".jpg";
            Bitmap compressBitmap = api.saveBitmap(bitmap, photoPath, filename, 600, 800, Bitmap.Config.RGB_565);
            String filePath = photoPath + filename;
            File file = new File(filePath);
            uploadPhotoUpYun(file, compressBitmap);
        } catch (Exception e) {
            L.sdk(e);
            toast("图片读取失败");
        }
    }

    /**
     * Runs three calls in sequence: getUpYun gives the action, policy, signature and image zone;
     * the file is uploaded to UpYun; saveUpYunInfo records it. Only after that save succeeds are
     * the lists and the slot view updated.
     */
    private void uploadPhotoUpYun(final File imgFile, final Bitmap compressBitmap) {
        // The boolean overload does not count, so netCount is raised here. The dialog stays up
        // through the upload, and exactly one hideLoad() below ends it on every path.
        netCount++;
        showLoad(false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(final Response_upYun obj) {
                // Stored in a field because the nested save callback needs it to build the full
                // url.
                imageZone = obj.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, obj.action, obj.policy, obj.signature, new UPYUN_API.MyUPYUNListener() {
                    @Override
                    public void uploadProgress_UPYUN(long uploadedBytes, long totalBytes) {
                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean isComplete, String url) {
                        // A failed upload ends here. A successful one waits for the save call
                        // below to lower the count.
                        if (!isComplete) hideLoad();
                    }

                    @Override
                    public void uploadComplete_UPYUN2(boolean isComplete, final Bean_upload_success_result beanItem) {
                        //保存图片信息到服务器
                        final Bean_Files_save_upYun item = new Bean_Files_save_upYun();
                        // The name is taken from the last slash onward, slash included; for a url
                        // of "/a/b.jpg" it is "/b.jpg".
                        item.fileName = beanItem.url.substring(beanItem.url.lastIndexOf("/"));
                        item.fileSize = beanItem.file_size;
                        item.fileUrl = beanItem.url;
                        // The full url joins the zone and the relative url; the zone is shown in
                        // the slot, while the relative url goes into attachmentIds.
                        item.fileFullUrl = imageZone + beanItem.url;
                        apii.saveUpYunInfo(activity, item, new XResponseListener<Response_save_upYun>() {
                            @Override
                            public void succeed(Response_save_upYun obj) {
                                hideLoad();
                                // A tap on a slot with no photo appends, and a tap on a filled
                                // slot replaces. With one photo, tapping slot 1 sees size 1, which
                                // is less than 2, so the photo is appended at index 1. Tapping
                                // slot 0 again sees size 1 and replaces index 0.
                                if (index_Photo == 0) {
                                    if (attachmentIds.size() == 0) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(item.fileFullUrl);
                                        // After an append to slot 0 or 1, the next slot is shown
                                        // as an empty add tile. Slot 2 has no next slot.
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_fujian);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, item.fileFullUrl);
                                    }

                                } else if (index_Photo == 1) {
                                    if (attachmentIds.size() < 2) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(item.fileFullUrl);
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_fujian);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, item.fileFullUrl);
                                    }
                                } else if (index_Photo == 2) {
                                    if (attachmentIds.size() < 3) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(item.fileFullUrl);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, item.fileFullUrl);
                                    }
                                }
                                // index_Photo is read when the save call returns. The loading
                                // overlay takes every tap from the upload's start until here, so no
                                // other slot can be tapped or deleted in between.
                                XGlideUtils.loadImage(activity, uploadPhotos.get(index_Photo), images[index_Photo], R.mipmap.default_square, R.mipmap.default_square);
                                iv_dels[index_Photo].setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void failed(int errorCode, String msg) {
                                hideLoad();
                                toast(msg);
                            }
                        });
                    }
                });
            }

            @Override
            public void failed(int errorCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();//取消注册广播接收器
        // Clears the temp photo folder along with every resized file written there.
        XFileUtils.deleteDirectory2(photoPath);
    }

    /**
     * 注册广播接收器
     */
    public void registerBroadcastReceiver() {
        // The action is the app name plus the version code plus a fixed constant, so only this app
        // build's member-picker broadcasts match. onReceive rebuilds the same string to check.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_after_sale);
    }

    /**
     * 取消注册广播接收器
     */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * 自定义的广播接收器
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Name and phone come from the picked member's userName and oriPhone; a broadcast
            // without a member in extra "0" is ignored.
            if (action.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_after_sale)) {
                //选择会员
                MemberItemBean itemBean = (MemberItemBean) intent.getSerializableExtra("0");
                if (itemBean == null) return;
                setTextView(R.id.et_name, itemBean.userName);
                setTextView(R.id.et_phone, itemBean.oriPhone);
            }
        }
    };

}
