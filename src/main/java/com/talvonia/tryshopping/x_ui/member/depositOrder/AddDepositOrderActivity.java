/*
 * Runs one form that either creates a deposit order for a member or prepares the refund of an
 * existing one, depending on the tag passed in intent extra "0". setView reads that tag and the
 * matching record from extra "1", fills the member header and loads the deposit types from the
 * server. The user then picks a type, a date, an amount and up to three voucher photos. Each photo
 * is resized into a temporary folder, uploaded with parameters fetched from the server, and its
 * saved-file id is kept in attachmentIds beside its URL in uploadPhotos, both indexed by photo
 * slot. On submit, add mode creates the order on the server and opens the payment type screen,
 * while refund mode checks the amount locally and hands a built request to the refund payment
 * screen.
 */
package com.talvonia.tryshopping.x_ui.member.depositOrder;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.TuiKuanPayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_depositType;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Request_add_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_add_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_depositType;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Describe:新增、退回 订金单
 */
public class AddDepositOrderActivity extends XBaseActivity {


    /**
     * Holds "addDeposit", "refundDeposit" or an empty string. It picks the title, labels, data
     * source and submit path.
     */
    private String tag;
    /**
     * Set only in add mode, from intent extra "1".
     */
    private MemberDetailResponse memberDetail;
    /**
     * Set only in refund mode, from intent extra "1". Its availableMoney caps the refund amount.
     */
    private Bean_depositOrder depositOrderDetail;
    /**
     * Starts empty, so any request built without a member record sends an empty id.
     */
    private String memberId = "";

    @Override
    public int getContentView() {
        return R.layout.a_act_add_deposit_order;
    }

    @Override
    public void setView() {
        //设置员工名称
        setTextView(R.id.tv_yuangong,LoginManager.getUserName());

        //初始化各种控件
        String tempTag = getIntent().getStringExtra("0");
        // Turns a missing extra into an empty string so the equals calls below cannot throw. An
        // unknown tag keeps the layout's default title and labels.
        tag = TextUtils.isEmpty(tempTag) ? "":tempTag;
        if (tag.equals("addDeposit")) {
            setXTitleBar_CenterText("新增订金单");
            memberDetail = (MemberDetailResponse) getIntent().getSerializableExtra("1");
            setTextView(R.id.text_type,"订金类型");
            setTextView(R.id.text_money,"订金金额");
        }else if (tag.equals("refundDeposit")) {
            setXTitleBar_CenterText("退回订金");
            depositOrderDetail = (Bean_depositOrder) getIntent().getSerializableExtra("1");
            setTextView(R.id.text_type,"退款类型");
            setTextView(R.id.text_money,"退款金额");
        }
        // initFujian must run before any photo click or result, because the slot arrays and
        // photoPath it sets are read there. initData must run after tag and the detail record are
        // set.
        initFootLayout();//底部栏设置
        initFujian();//初始化 订金凭证附件
        initGetPhotoPopWindow();//获取图片的popupWindow
        initData();

        // Sends the mode tag with the request. The reply's default type fills orderDocTypeId and
        // the type label.
        getDepositType();//获取 订金类型
    }

    /**
     * Set only in refund mode. In add mode it stays null and is passed as-is to
     * addOrRefundDepositOrder.
     */
    private String depositOrderId;
    private void initData() {
        if (tag.equals("addDeposit") && memberDetail != null) {

            memberId = memberDetail.getMemberId();
            setTextView(R.id.tv_name,memberDetail.getUserName() + "（" + memberDetail.getPhone()+"）");
            Utils.setSexBg(memberDetail.getSex(),getImageView(R.id.iv_sex));//设置性别图标
            setTextView(R.id.tv_rank,memberDetail.getGradeName());

        }else if (tag.equals("refundDeposit") && depositOrderDetail != null) {
            // In refund mode the member comes from the order record, not from a
            // MemberDetailResponse.
            memberId = depositOrderDetail.memberId;
            depositOrderId =  depositOrderDetail.id;
            setTextView(R.id.tv_name,depositOrderDetail.memberName + "（" + depositOrderDetail.memberPhone+"）");
            Utils.setSexBg(depositOrderDetail.memberSex,getImageView(R.id.iv_sex));//设置性别图标
            setTextView(R.id.tv_rank,depositOrderDetail.memberGradeName);
            // Prefills the largest amount goToTuiKuan accepts. The user may enter a smaller
            // amount.
            setEditText(R.id.tv_money,""+depositOrderDetail.availableMoney);
        }
        // Defaults the date to today in the same year-month-day, zero-padded form that
        // showDateDialog writes.
        setTextView(R.id.tv_date,XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
    }

    private View layout_foot;
    private void initFootLayout(){
        // The submit button lives in the shared bottom bar. It is wired here rather than in
        // getOnClickListenerViewIds, and its clicks reach onClick's tv_submit case.
        layout_foot = api.getView(activity,R.layout.common_bottombar);
        TextView tv_submit = (TextView)layout_foot.findViewById(R.id.tv_submit);
        tv_submit.setText("提交");
        layout_foot.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(layout_foot);
    }

    /**pop显示获取图片*/
    private PopupWindow pop_getPhoto;
    /**
     * Index 0 to 2 of each array is one photo slot. The index matches index_Photo and the iv_del
     * and iv_upload cases.
     */
    private View iv_dels[],layout_upload[];
    private ImageView images[];
    private UPYUN_API upyunApi;
    /**
     * photoPath is the temporary folder for resized bitmaps, removed in onDestroy. imageZone is
     * the address prefix returned with the upload parameters and is joined to each uploaded file's
     * relative URL.
     */
    private String photoPath,imageZone;

    private void initFujian() {
        //初始化上传凭证空间
        photoPath = api.getAppFilesPath() + "dinghuo" + File.separator;
        // The folder is prepared before any bitmap is saved into it.
        api.initAppTempFile(photoPath);

        //上传图片
        upyunApi = UPYUN_API.getInstance();

        images = new ImageView[]{getImageView(R.id.iv_upload1), getImageView(R.id.iv_upload2), getImageView(R.id.iv_upload3)};
        layout_upload = new View[]{getItemView(R.id.layout_upload1), getItemView(R.id.layout_upload2), getItemView(R.id.layout_upload3)};
        iv_dels = new View[]{getItemView(R.id.iv_del1), getItemView(R.id.iv_del2), getItemView(R.id.iv_del3)};
    }

    //初始化获取图片的popupWindow
    private void initGetPhotoPopWindow(){
        // The three menu entries send their clicks to this activity's onClick.
        View view = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_photo_file = (TextView) view.findViewById(R.id.tv_photo_file);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(this);
        tv_photo_file.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        Drawable bg = new ColorDrawable(Color.parseColor("#88000000"));
        // The window fills the screen, and its background is black at alpha 0x88, so the form
        // shows dimly behind the menu.
        pop_getPhoto = api.createPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, bg,true,true);
    }

    //显示获取图片的popupWindow
    public void showGetPhotoPopWindow(){
        // Anchors the popup to the root of this window's decor so that, centred with zero offset,
        // it covers the whole screen.
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
        pop_getPhoto.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    //隐藏获取图片的popupWindow
    private void hideGetPhotoPopWindow(){
        pop_getPhoto.dismiss();
    }

    /**
     * Rebuilds all three slots from uploadPhotos. It first resets every slot to an empty add tile,
     * shows only slot 0 and hides every delete button. It then shows each stored photo with its
     * delete button and reveals the slot after it. Example: with two photos, slots 0 and 1 show
     * images with delete buttons and slot 2 shows the add tile. The i != 2 check stops a third
     * photo from reaching past the last slot.
     */
    private void uiUploadPhoto(){
        for (int i = 0; i < 3; i++) {
            if(i==0) layout_upload[i].setVisibility(View.VISIBLE);
            else layout_upload[i].setVisibility(View.INVISIBLE);
            iv_dels[i].setVisibility(View.INVISIBLE);
            images[i].setImageResource(R.mipmap.add_img_bg);
        }
        for (int i = 0; i < uploadPhotos.size(); i++) {
            layout_upload[i].setVisibility(View.VISIBLE);
            iv_dels[i].setVisibility(View.VISIBLE);
            XGlideUtils.loadImage(activity,uploadPhotos.get(i) ,images[i],R.mipmap.default_square,R.mipmap.default_square);
            if(i!=2) layout_upload[i+1].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slot tapped most recently. The upload callback reads it later to decide where the new photo
     * goes.
     */
    private int index_Photo;

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The base class handles its own views before the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_date://日历选择
                showDateDialog();
                break;
            case R.id.layout_type://选择订金类型
                // Passes the current type list as JSON plus the selected id. The chosen type
                // returns through onActivityResult under REQUESTCODE_depositType.
                api.startActivityForResultSerializable(activity,DepositTypeListActivity.class,REQUESTCODE_depositType,XJsonUtils.obj2String(depositTypes),orderDocTypeId);
                break;
            case R.id.tv_submit://提交
                doSubmit();
                break;

            // Removes from both lists at the same position so they stay parallel. The redraw then
            // shifts later photos left: deleting slot 0 of A and B leaves B in slot 0.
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
            // Records the slot before the menu opens. The slot decides later whether an upload
            // appends to the lists or replaces an entry.
            case R.id.iv_upload1:
                index_Photo = 0;
                showGetPhotoPopWindow();
                break;
            case R.id.iv_upload2:
                index_Photo = 1;
                showGetPhotoPopWindow();
                break;
            case R.id.iv_upload3:
                index_Photo = 2;
                showGetPhotoPopWindow();
                break;
            case R.id.tv_camera://开启相机
                // The result arrives in onActivityResult under RequestCode_camera, and the menu is
                // closed right away.
                api.openCamera_small(this, RequestCode_camera);
                hideGetPhotoPopWindow();
                break;
            case R.id.tv_photo_file://开启图片相册
                // The picked image returns in onActivityResult under RequestCode_photo.
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopWindow();
                break;
            case R.id.tv_cancel://取消pop
                hideGetPhotoPopWindow();
                break;
        }
    }
    /**
     * Filled from the server and also sent to the type picker as JSON.
     */
    private List<Bean_depositType> depositTypes = new ArrayList<>();
    /**
     * An empty value means no type is chosen, and doSubmit stops on it.
     */
    private String orderDocTypeId ="";
    private void getDepositType() {
        showLoad();
        apii.getDepositType(activity, tag,new XResponseListener2<Response_depositType>() {
            @Override
            public void succeed(Response_depositType response, Map<String, String> headers) {
                hideLoad();
                // A null or empty list leaves the previous types and selection unchanged.
                if(response.data!=null && response.data.size()>0){
                    depositTypes.clear();
                    depositTypes.addAll(response.data);

                    //获取默认类型
                    Bean_depositType type;
                    // The first type flagged defaultValue is selected. If none is flagged, no type
                    // is preselected.
                    for (Iterator<Bean_depositType> iterator = depositTypes.iterator(); iterator.hasNext(); ) {
                        type = iterator.next();
                        if(type.defaultValue){
                            orderDocTypeId = type.orderDocTypeId;
                            setTextView(R.id.tv_type,type.orderDocTypeName);
                            break;
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    /**
     * Checks run in order: a type must be chosen, then the amount must be non-empty, then it must
     * parse. An exception thrown while parsing or while starting either submit path ends in the
     * same invalid-amount toast.
     */
    private void doSubmit() {
        if (TextUtils.isEmpty(orderDocTypeId)) {
            toast("请选择订金类型.");
            return;
        }
        String amount = getEditText(R.id.tv_money).getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            toast("订金金额不能为空.");
            return;
        }
        try {
            double money = XNumberUtils.string2Double(amount);

            // With any other tag, a valid form does nothing.
            if (tag.equals("addDeposit")) {
                addDepositOrder(money);
            }else if (tag.equals("refundDeposit")) {
                goToTuiKuan(money);
            }

        }catch (Exception e){
            toast("请输入正确的金额.");
            e.printStackTrace();
            L.sdk(e);
        }
    }

    /**
     * Makes no server call. It rejects an amount above the order's remaining refundable money, for
     * example 120 against 100, and allows an equal amount. Otherwise it passes the built request,
     * member id, the "fid" preference and the amount to the refund payment type screen.
     */
    private void goToTuiKuan(double money) {
        if (depositOrderDetail!=null && money > depositOrderDetail.availableMoney) {
            toast("订金单剩余可退金额为："+depositOrderDetail.availableMoney+"元");
        }else {
            // Carries the order id, type, member, the "fid" preference, amount, chosen date,
            // attachment ids and trimmed remark.
            Request_add_depositOrder order = new Request_add_depositOrder(depositOrderId,orderDocTypeId,memberId, PreferenceUtil.getString("fid"),0,
                    money,
                    getTextView(R.id.tv_date).getText().toString(),
                    attachmentIds,
                    getEditText(R.id.et_remark).getText().toString().trim(),"");
            api.startActivitySerializable(activity, TuiKuanPayTypeListActivity.class, false,
                    "TAG_Member_refund_deposit_order",order,memberId,PreferenceUtil.getString("fid"),money);
        }
    }

    /**
     * Sends the "add" action with the form values. Only a reply that carries data moves on to
     * payment, with the new order's id and type, the amount and the member's id and phone.
     */
    private void addDepositOrder(final double money) {
        showLoad();
        apii.addOrRefundDepositOrder(activity,"add",depositOrderId,orderDocTypeId, PreferenceUtil.getString("fid"),memberId,money,0,
                getTextView(R.id.tv_date).getText().toString(),
                attachmentIds,null,
                getEditText(R.id.et_remark).getText().toString().trim(),
                new XResponseListener2<Response_add_depositOrder>() {
                    @Override
                    public void succeed(Response_add_depositOrder response, Map<String, String> headers) {
                        hideLoad();
                        if (response.data != null) {
                            api.startActivitySerializable(activity, PayTypeListActivity.class, false,
                                    "TAG_Member_deposit_order",response.data.orderId,response.data.orderType,money,memberDetail.memberId,memberDetail.phone);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorInfo) {
                        // On failure the loader is hidden and the server message is shown; the
                        // form stays as it was.
                        hideLoad();
                        toast(errorInfo);
                    }
                });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Clicks on these ids reach onClick. The submit button and the popup menu entries are
        // wired separately.
        return new int[]{R.id.layout_type,R.id.layout_date,
                R.id.iv_upload1,R.id.iv_upload2,R.id.iv_upload3,
                R.id.iv_del1,R.id.iv_del2,R.id.iv_del3};
    }

    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and type picker results
     * apart.
     */
    private final int RequestCode_camera = 9999, RequestCode_photo = 9998;private final int REQUESTCODE_depositType = 501;

    /**
     * Entry i in both lists belongs to photo slot i. The ids come from the save-file reply and the
     * URLs are full addresses, so any change must keep the two lists the same length and order.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> uploadPhotos = new ArrayList<>();

    /**
     * 上传相机照片至服务器相册
     */
    private void cameraResponse(Intent data) {
        // The camera returns its bitmap in the "data" extra. Without extras nothing is saved or
        // uploaded.
        if (data.getExtras() != null) {
            Bundle extra = data.getExtras();
            Bitmap head = (Bitmap) extra.get("data");
            String fileName = api.getAndroid_UUID() + ".jpg";
            // The bitmap is saved resized, under a random UUID name, in photoPath. That file is
            // what gets uploaded.
            Bitmap bitmap = api.saveBitmap(head, photoPath, fileName, 600, 800, Bitmap.Config.RGB_565);
            File fileFromBitmap = new File(photoPath, fileName);
            uploadPhotoUpYun(fileFromBitmap, bitmap);//加载图片 - 上传图片至服务器
        }
    }

    /**
     * 加载图片 - 上传图片至服务器
     */
    private void uploadPhotoUpYun(final File imgFile, final Bitmap bitmap) {
        showLoad(false);
        // First fetches upload parameters of kind "other": the action, policy and signature for
        // the upload, plus the imageZone prefix.
        apii.getUpYun(activity,"other",new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(Response_upYun response_upYun) {
                hideLoad();
                imageZone = response_upYun.imageZone;

                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response_upYun.action
                        , response_upYun.policy, response_upYun.signature, new UPYUN_API.MyUPYUNListener() {
                    // Only uploadComplete_UPYUN2 carries the flow on, by recording the file on the
                    // server. The progress and plain-completion callbacks do nothing.
                    @Override
                    public void uploadComplete_UPYUN2(boolean success, Bean_upload_success_result info) {

                        //文件信息
                        final Bean_Files_save_upYun up_info = new Bean_Files_save_upYun();
                        // The substring starts at the last slash and keeps it, so a url "/a/b.jpg"
                        // gives "/b.jpg".
                        up_info.fileName = info.url.substring(info.url.lastIndexOf("/"));
                        up_info.fileSize = info.file_size;
                        up_info.fileUrl = info.url;
                        // Example: imageZone plus "/a/b.jpg" gives the full address that is shown
                        // and stored in uploadPhotos.
                        up_info.fileFullUrl = imageZone + info.url;

                        //保存图片info至服务器
                        apii.saveUpYunInfo(activity, up_info, new XResponseListener<Response_save_upYun>() {
                            @Override
                            public void succeed(Response_save_upYun response_save_upYun) {
                                hideLoad();

                                // For slot 0, an empty list means this is a new photo. It is
                                // appended, and slot 1 is revealed as an empty add tile. Otherwise
                                // entry 0 is replaced.
                                if(index_Photo == 0){//第一张照片
                                    if(attachmentIds.size() == 0){//ID列表 还未添加过
                                        attachmentIds.add(response_save_upYun.DataLine.get(0));//添加
                                        uploadPhotos.add(up_info.fileFullUrl);//上传的照片
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);//显示下一个+号
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);//隐藏 下一个照片的删除按钮
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_img_bg);//设置图标
                                    }else {
                                        attachmentIds.set(index_Photo,response_save_upYun.DataLine.get(0));//替换更改
                                        uploadPhotos.set(index_Photo,up_info.fileFullUrl);//上传的照片
                                    }
                                }else if(index_Photo == 1){//第二张照片
                                    // Slot 1 appends while fewer than two photos are stored, then
                                    // reveals slot 2. Otherwise it replaces entry 1.
                                    if(attachmentIds.size() < 2){//ID列表 还未添加过
                                        attachmentIds.add(response_save_upYun.DataLine.get(0));//添加
                                        uploadPhotos.add(up_info.fileFullUrl);//上传的照片
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);//显示下一个+号
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);//隐藏 下一个照片的删除按钮
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_img_bg);//设置图标
                                    }else {
                                        attachmentIds.set(index_Photo,response_save_upYun.DataLine.get(0));//替换更改
                                        uploadPhotos.set(index_Photo,up_info.fileFullUrl);//上传的照片
                                    }
                                }else if(index_Photo == 2){//第三张照片
                                    // Slot 2 is the last slot, so appending reveals no next tile.
                                    if(attachmentIds.size() < 3){//ID列表 还未添加过
                                        attachmentIds.add(response_save_upYun.DataLine.get(0));//添加
                                        uploadPhotos.add(up_info.fileFullUrl);//上传的照片
                                    }else {
                                        attachmentIds.set(index_Photo,response_save_upYun.DataLine.get(0));//替换更改
                                        uploadPhotos.set(index_Photo,up_info.fileFullUrl);//上传的照片
                                    }
                                }
                                //加载选中照片
                                XGlideUtils.loadImage(activity,uploadPhotos.get(index_Photo) ,images[index_Photo],R.mipmap.default_square,R.mipmap.default_square);
                                iv_dels[index_Photo].setVisibility(View.VISIBLE);//显示删除按钮
                            }

                            @Override
                            public void failed(int errorCode, String errorInfo) {
                                hideLoad();
                                toast(errorInfo);
                            }
                        });
                    }

                    @Override
                    public void uploadProgress_UPYUN(long total, long uploaded) {

                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean success, String responseUrl) {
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

    /**
     * 上传 - 选择手机中照片文件并载入显示至图片框
     */
    private void selectPhotoFileResponse(Intent data) {
        // Decodes the picked image from its content URI. It then resizes and saves it under a new
        // UUID name the same way as a camera shot, and uploads it. The stream is closed
        // automatically. Any exception is only logged, so nothing is uploaded and no message is
        // shown.
        Uri uri = data.getData();
        ContentResolver cr = this.getContentResolver();
        try (InputStream in = cr.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            String fileName = api.getAndroid_UUID() + ".jpg";
            Bitmap bm = api.saveBitmap(bitmap, photoPath, fileName, 600, 800, Bitmap.Config.RGB_565);
            File fileFromBitmap = new File(photoPath, fileName);
            uploadPhotoUpYun(fileFromBitmap, bm);//加载图片 - 上传图片至服务器
        } catch (Exception e) {
            L.sdk(e);
        }
    }


    /**
     * Last date picked. The dialog reopens on it, or on today while it is null.
     */
    private Date curDate;

    /**
     * 显示日期dialog
     */
    private void showDateDialog() {
        //日历时间处理
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate == null ? new Date() : curDate);
        int year = calendar.get(Calendar.YEAR);//日历当前年月
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                curDate = calendar.getTime();
                // monthOfYear is zero-based, so 1 is added, and month and day are zero-padded.
                // Picking March 5 gives monthOfYear 2 and the text year-"03"-"05".
                String txt = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                setTextView(R.id.tv_date, txt);//更改文本内容
            }
        }, year, month, day);
        // Sets the earliest pickable date to the current time, so earlier days are disabled.
        datePickerDialog.getDatePicker().setMinDate(XDateUtils.getCurrentTime_ms());//当前日期之前日期不可选
        datePickerDialog.show();
    }


    /**
     * 处理页面返回结果
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_camera) {
                cameraResponse(data);
            } else if (requestCode == RequestCode_photo) {
                selectPhotoFileResponse(data);
            }else if (requestCode == REQUESTCODE_depositType) {
                // The type picker returns the chosen type in extra "0". A null value leaves the
                // current selection unchanged.
                Bean_depositType depositType = (Bean_depositType) data.getSerializableExtra("0");
                if (depositType!=null) {
                    orderDocTypeId = depositType.orderDocTypeId;
                    setTextView(R.id.tv_type,depositType.orderDocTypeName);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        //删除临时文件
        XFileUtils.deleteDirectory2(photoPath);
        super.onDestroy();
    }

}
