/*
 * Drives a form for certifying a store. It gathers text fields, opening hours from time pickers,
 * an area from an area-selection screen, business categories from another screen, and four
 * pictures (store, logo, ID card, licence) taken by camera or chosen from the gallery, with
 * optional cropping. When the user's audit status is "N", it first loads the existing company
 * details and fills the form with them. Submitting validates the form, puts the four local picture
 * Uris in a fixed order, fetches upload credentials, uploads the pictures and maps the returned
 * URLs onto ImageBean fields, then sends the certification request. selectUp holds which picture
 * slot the next picker result fills, and it is shared between the click handlers and
 * onActivityResult.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.ManageTypeCodeBean;
import com.talvonia.tryshopping.entity.model.ManageTypeCodeBusinessBean;
import com.talvonia.tryshopping.entity.model.managetype.ManageTypeBean;
import com.talvonia.tryshopping.entity.request.GetCompanyInfoRequest;
import com.talvonia.tryshopping.entity.request.StoreAttestationRequest;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.GetCompanyInfoResponse;
import com.talvonia.tryshopping.entity.response.StoreAttestationResponse;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.mine.CommonManageTypeActivity;
import com.talvonia.tryshopping.ui.pub.AreaSelectActivity;
import com.talvonia.tryshopping.ui.pub.ImageSelectActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.ImageUploadTask;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.RoundImageView;
import com.talvonia.tryshopping.x_ui.LoginActivity;
import com.talvonia.tryshopping.xsdkoperation.upyun_old.ImageUpLoad;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import timber.log.Timber;

/**
 * 门店认证  -> 新增门店
 */
public class StoreAddActivity extends BaseActivity {
    /**
     * The view fields are package-visible rather than private because the generated binder in this
     * package assigns them directly.
     */
    EditText storeName;// 门店名称
    TextView beginTime;// 营业时间 - 开始
    TextView endTime;// 营业时间 - 结束
    EditText phoneNumber;// 联系电话
    TextView city;// 所在地区
    EditText address;// 详细地址
    EditText remark;
    EditText hzName;// 户主姓名
    EditText hzNumber;// 身份证号码
    EditText dzName;// 店长姓名
    EditText dzNumber;// 店长身份证号
    ImageView agree;// 是否同意协议
    RelativeLayout storeParent;// 门店照片 - 上传图片
    ImageView storeImages;// 门店照片 - 显示图片
    RelativeLayout idCardParent;// 身份证照片 - 上传图片
    ImageView idCardImages;// 身份证照片 - 显示图片
    RelativeLayout businessParent;// 营业执照照片 - 上传图片
    ImageView businessImages;// 营业执照照片 - 显示图片
    RoundImageView logo;// Logo
    TextView manageType;// 经营类别
    EditText storeCode;
    /**
     * These three parts of the area are set either by the prefill or by the area picker, and the
     * request sends them separately. The city view only displays them.
     */
    private String province;// 所在地区
    private String citys;// 所在地区
    private String region;// 所在地区
    /**
     * OnClick_Agree toggles this flag, and OnClick_Submit refuses to proceed until it is true.
     */
    private boolean isAgree = false;
    /**
     * One flag per picture, set in submit as each Uri is queued. In the audit-"N" branch of the
     * upload callback, each returned image is given to the first flag still true (store, then
     * logo, ID card, licence), and that flag is cleared.
     */
    private boolean storeEdit = false;
    private boolean logoEdit = false;
    private boolean idCardEdit = false;
    private boolean businessEdit = false;
    /**
     * These Uris are local picture choices. Each stays null until loadImage assigns it, and submit
     * needs all four to be non-null.
     */
    private Uri idCardUri;// 身份证图片Uri
    private Uri storeUri;// 门店照片Uri
    private Uri businessUri;// 营业执照图片Uri
    private Uri logoUri;// logoUri
    /**
     * Each bean holds the uploaded path and a size. It is filled by the prefill or by the upload
     * callback, and StoreAddTask reads all four beans to build the request.
     */
    private ImageBean companyImage;// 门店照片
    private ImageBean idCardImage;// 身份证图片
    private ImageBean businessImage;// 营业执照图片
    private ImageBean logoImage;// logo
    /**
     * This dialog field is shared by the picture-source sheet and the time picker. It points at
     * whichever one was created last.
     */
    private Dialog dialog;
    /**
     * These are the category codes sent with the request. The list is replaced as a whole on
     * prefill or after picking categories, and submit rejects it when empty.
     */
    private List<ManageTypeCodeBean> bTypeList;
    private List<Uri> uriList;
    /**
     * Selects the picture slot: 0 store, 1 ID card, 2 licence, 3 logo. The click handlers set it,
     * and loadImage switches on it when a picture comes back.
     */
    private int selectUp;
    /**
     * These request codes tell apart the results arriving in onActivityResult, together with the
     * crop library's own request code.
     */
    private final int SELECT_CITY = 999;
    private final int PICTURE_REQ_CAMERA_CODE = 1000;// 请求拍照返回
    private final int PICTURE_REQ_PIC_CODE = 1001;// 从相册选择返回
    private final int MANAGE_TYPE = 1005;// 请求 管理类别
    /**
     * The camera writes into the input file, and the crop writes into the output file. initUpImage
     * creates fresh files for both each time the picker is opened.
     */
    private Uri imgUriInput;// 输出uri
    private Uri imgUriOut;// 裁切成功后的图片Uri
    /**
     * Returns an explicit Intent for this screen; callers add no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, StoreAddActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.store_add;
    }

    /**
     * Sets up the screen: it sizes the picture views, creates the category list, and starts the
     * prefill request when the audit status is "N".
     */
    @Override
    protected void initView() {
        setTitle("新增认证门店");
        // 给图片设置 16：9的比例
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.getScreenWidth() * 0.56));
        storeImages.setLayoutParams(params);
        idCardImages.setLayoutParams(params);
        businessImages.setLayoutParams(params);
        // Created here so the size check in OnClick_Submit has a list to read even when no
        // categories have been chosen and no prefill ran.
        bTypeList = new ArrayList<>();
        if (isPass())
            new CompanyInfoTask().send();
    }

    /*
     用户审核状态是否为 N
     */
    public boolean isPass() {
        // Compares the stored audit status with "N". The result decides whether the form is
        // prefilled, how upload results are mapped, and whether the company id goes into the
        // request.
        return LoginManager.getUserAudit().equals("N");
    }

    /*
    获取企业认证的信息
     */
    public class CompanyInfoTask extends AsyncHttpTask<GetCompanyInfoResponse> {

        /**
         * Requests the company's certification details; onNormal copies them into the form.
         */
        @Override
        protected BaseRequest getRequest() {
            return new GetCompanyInfoRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Stops early when the activity is finishing, so views are not written after the screen
         * closes. The response's region parts are kept in fields so a later submit sends them
         * unchanged.
         */
        @Override
        public void onNormal(GetCompanyInfoResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            province = response.getCompanyAuthInfo().getProvince();
            citys = response.getCompanyAuthInfo().getCity();
            region = response.getCompanyAuthInfo().getRegion();
            storeName.setText(response.getCompanyAuthInfo().getCompanyName());
            beginTime.setText(response.getCompanyAuthInfo().getOpenTime());
            endTime.setText(response.getCompanyAuthInfo().getCloseTime());
            phoneNumber.setText(response.getCompanyAuthInfo().getPhone());
            // The prefill joins province, city and region with no separator, while the area picker
            // result joins them with spaces.
            city.setText(response.getCompanyAuthInfo().getProvince() + response.getCompanyAuthInfo().getCity() + response.getCompanyAuthInfo().getRegion());
            address.setText(response.getCompanyAuthInfo().getAddress());
            remark.setText(response.getCompanyAuthInfo().getDetails());
            hzName.setText(response.getCompanyAuthInfo().getOwnerName());
            storeCode.setText(response.getCompanyAuthInfo().getOwnerHouseNo());
            hzNumber.setText(response.getCompanyAuthInfo().getOwnerCardNo());
            // Replaces the category list with a new empty one (an anonymous subclass). The local
            // list declared below hides the field, so the field is reached through
            // StoreAddActivity.this.
            bTypeList = new ArrayList<ManageTypeCodeBean>() {
            };
            List<ManageTypeBean> manages = new ArrayList<ManageTypeBean>();
            List<ManageTypeCodeBusinessBean> bTypeList = response.getCompanyAuthInfo().getbTypeList();
            // Category names are appended with no separator, so "A" and "B" display as "AB".
            // Picking categories later uses showSelectTypeName, which inserts "、".
            String buTypeNames = "";
            if (CollectionUtil.isNotEmpty(bTypeList)) {
                for (ManageTypeCodeBusinessBean bean : bTypeList) {
                    buTypeNames = buTypeNames + bean.getBusinessType();
                    StoreAddActivity.this.bTypeList.add(new ManageTypeCodeBean(bean.getBusinessTypeCode()));
                }
            }
            manageType.setText(buTypeNames);// 显示管理类别
            dzName.setText(response.getCompanyAuthInfo().getBossName());
            dzNumber.setText(response.getCompanyAuthInfo().getBossIdCardNo());
            // Each bean keeps the server's short path for the request, while the image views load
            // the matching Full URL for display.
            companyImage = new ImageBean();
            companyImage.setImageUrl(response.getCompanyAuthInfo().getCompanyImgUrl());
            ImageLoaderUtils.loader(response.getCompanyAuthInfo().getCompanyImgUrlFull(), storeImages);
            // The picture view is shown and its upload placeholder hidden. The logo has no
            // placeholder to hide.
            storeImages.setVisibility(View.VISIBLE);
            storeParent.setVisibility(View.GONE);
            logoImage = new ImageBean();
            logoImage.setImageUrl(response.getCompanyAuthInfo().getLogoImgUrl());
            ImageLoaderUtils.loader(response.getCompanyAuthInfo().getLogoImgUrlFull(), logo);
            idCardImage = new ImageBean();
            idCardImage.setImageUrl(response.getCompanyAuthInfo().getBossIdCardImg());
            ImageLoaderUtils.loaderAvatar(response.getCompanyAuthInfo().getBossIdCardImgFull(), idCardImages);
            idCardImages.setVisibility(View.VISIBLE);
            idCardParent.setVisibility(View.GONE);
            businessImage = new ImageBean();
            businessImage.setImageUrl(response.getCompanyAuthInfo().getBusinessLicenseImg());
            ImageLoaderUtils.loaderAvatar(response.getCompanyAuthInfo().getBusinessLicenseImgFull(), businessImages);
            businessImages.setVisibility(View.VISIBLE);
            businessParent.setVisibility(View.GONE);
        }

    }

    /*
    是否同意协议
     */
    public void OnClick_Agree() {
        // Toggles the flag and swaps the icon: agree_checked when agreeing, agree_check when not.
        if (isAgree) {
            isAgree = false;
            agree.setImageResource(R.mipmap.agree_check);
        } else {
            isAgree = true;
            agree.setImageResource(R.mipmap.agree_checked);
        }
    }

    /*
    提交
     */
    public void OnClick_Submit() {
        // Checks run in order, and the first one that fails shows a toast and stops: agreement,
        // non-empty fields, categories, then each of the four pictures.
        if (!isAgree) {
            toast("请同意协议");
            return;
        }
        if (!Utils.VerifyNotEmptyAndShowToast(storeName, beginTime, endTime, phoneNumber, city, address, hzName, storeCode, hzNumber, manageType, dzName, dzNumber)) {
            return;
        }
        if (bTypeList.size()==0){
            toast("请选择经营类别");
            return;
        }
        // A new list on every attempt keeps a retry from adding the same Uris twice.
        uriList = new ArrayList<>();
        if (storeUri == null) {
            toast("请上传门店图片");
            return;
        }
        // The order store, logo, ID card, licence is fixed. Both upload-result branches depend on
        // it, one by flags and one by index 0 to 3.
        uriList.add(storeUri);
        storeEdit = true;
        if (logoUri == null) {
            toast("请上传门店Logo图片");
            return;
        }
        uriList.add(logoUri);
        logoEdit = true;
        if (idCardUri == null) {
            toast("请上传身份证图片");
            return;
        }
        uriList.add(idCardUri);
        idCardEdit = true;
        if (businessUri == null) {
            toast("请上传营业执照图片");
            return;
        }
        uriList.add(businessUri);
        businessEdit = true;
        // By this point all four Uris are present. The audit status decides which branch is taken,
        // and both end by sending UploadTask with the list.
        if (LoginManager.getUserAudit().equals("N")) {
            if (uriList.size()==0){//没有进行选择图片
                new StoreAddTask().send();
            }else {
                new UploadTask(uriList).send();
            }
        } else {
            if (uriList.size() == 0) {
                toast("请完善资料");
                return;
            }
            new UploadTask(uriList).send();
        }
    }

    /*
    上传门店图片
     */
    public void OnClick_StoreImage() {
        // selectUp can be set after the sheet opens because the picture only arrives later,
        // through onActivityResult.
        initUpImage();
        selectUp = 0;
    }

    /**
     * Tapping a picture that is already shown reopens the picker for the same slot, so the new
     * choice replaces it.
     */
    public void OnClick_StoreImageI() {
        initUpImage();
        selectUp = 0;
    }

    /*
    身份证图片上传
     */
    public void OnClick_IdCardImage() {
        initUpImage();
        selectUp = 1;
    }

    public void OnClick_IdCardImages() {
        initUpImage();
        selectUp = 1;
    }

    /*
     营业执照图片上传
     */
    public void OnClick_BusinessImage() {
        initUpImage();
        selectUp = 2;
    }

    public void OnClick_BusinessImagess() {
        initUpImage();
        selectUp = 2;
    }

    /*
    Logo 上传
     */
    public void Onclick_LOGO() {
        // Slot 3 is the logo, which loadImage shows in the round logo view.
        initUpImage();
        selectUp = 3;
    }
    /**
     * 选择经营类别
     */
    public void OnClick_Manage_Type() {
        // The chosen categories come back under MANAGE_TYPE as a JSON list.
        startActivityForResult(CommonManageTypeActivity.createIntent(activity, false), MANAGE_TYPE);
    }
    /**
     * 提交门店认证
     */
    public class StoreAddTask extends AsyncHttpTask<StoreAttestationResponse> {

        /**
         * Builds the request from the current text of the views, the four ImageBeans, the area
         * parts, the category codes, and the company id only when the audit status is "N"
         * (otherwise null). A fixed literal is passed in the position before the remark.
         */
        @Override
        protected BaseRequest getRequest() {
            return new StoreAttestationRequest(storeName.getText().toString(), companyImage.getImageUrl(), companyImage.getImageWidth(), companyImage.getImageHeight(), beginTime.getText().toString(), endTime.getText().toString(), phoneNumber.getText().toString(), hzName.getText().toString(), hzNumber.getText().toString(), dzName.getText().toString(), dzNumber.getText().toString(), idCardImage.getImageUrl(), idCardImage.getImageWidth(), idCardImage.getImageHeight(), businessImage.getImageUrl(), businessImage.getImageWidth(), businessImage.getImageHeight(), province, citys, region, address.getText().toString(), "商贸城ID", remark.getText().toString(), bTypeList,storeCode.getText().toString(),logoImage.getImageUrl(),logoImage.getImageWidth(),logoImage.getImageHeight(), isPass() ? LoginManager.getCompanyId() : null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * A loading indicator is shown from the start of the request until it finishes, whether it
         * succeeds or fails.
         */
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(StoreAttestationResponse response) {
            // On success, shows the server message, refreshes the auth status through a
            // LoginActivity instance, then calls OkFinish.
            toast(response.getResultString());
            new LoginActivity().getUserAuthStatus();
            OkFinish();
        }
    }

    /*
    上传图片
     */
    public class UploadTask extends AsyncHttpTask<UpLoadImageResponse> {

        private List<Uri> uri;
        private int position;

        public UploadTask(List<Uri> uri) {
            this.uri = uri;
        }

        /**
         * The single-picture form wraps the Uri in a one-element list and also stores a position.
         */
        public UploadTask(Uri uri, int position) {
            this.uri = Collections.singletonList(uri);
            this.position = position;
        }

        @Override
        protected BaseRequest getRequest() {
            // Asks the server for upload credentials under the "auth" category. onNormal uses the
            // returned action, policy and signature.
            return new UpLoadImageRequest("auth");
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
            dismissLoading();
        }

        @Override
        public void onNormal(UpLoadImageResponse response) {
            // One credentials object serves every picture in the list, and 960 is passed as both
            // width and height limits.
            ImageUpLoad imageUpLoad = new ImageUpLoad();
            imageUpLoad.setAction(response.getAction());
            imageUpLoad.setPolicy(response.getPolicy());
            imageUpLoad.setSignature(response.getSignature());
            new ImageUploadTask(activity, uri, Collections.singletonList(imageUpLoad), 960, 960) {
                @Override
                public void onUploadFinish(ImageInfo... infos) {
                    // In the audit-"N" branch, existing beans are kept so prefilled paths remain
                    // in any slot not re-uploaded. For example, with all four flags set and four
                    // results, result 0 goes to the store picture, 1 to the logo, 2 to the ID card
                    // and 3 to the licence.
                    if (isPass()) {
                        if (companyImage == null) companyImage = new ImageBean();
                        if (logoImage == null) logoImage = new ImageBean();
                        if (idCardImage == null) idCardImage = new ImageBean();
                        if (businessImage == null) businessImage = new ImageBean();
                        for (int i = 0; i < infos.length; i++) {// for循环的目的：为了循环多张图片
                            if (storeEdit) {
                                companyImage.setImageUrl(infos[i].imageUrl);
                                // The stored size is the fixed 960 passed to the upload task, not
                                // a measured size.
                                companyImage.setImageHeight(960);
                                companyImage.setImageWidth(960);
                                storeEdit = false;
                            } else if (logoEdit) {
                                logoImage.setImageUrl(infos[i].imageUrl);
                                logoImage.setImageHeight(960);
                                logoImage.setImageWidth(960);
                                logoEdit = false;
                            } else if (idCardEdit) {
                                idCardImage.setImageUrl(infos[i].imageUrl);
                                idCardImage.setImageHeight(960);
                                idCardImage.setImageWidth(960);
                                idCardEdit = false;
                            } else if (businessEdit) {
                                businessImage.setImageUrl(infos[i].imageUrl);
                                businessImage.setImageHeight(960);
                                businessImage.setImageWidth(960);
                                businessEdit = false;
                            }
                        }
                    } else {
                        // In the other branch, fresh beans are filled by index, which requires at
                        // least four results in the same order as uriList.
                        companyImage = new ImageBean();
                        companyImage.setImageUrl(infos[0].imageUrl);
                        companyImage.setImageHeight(960);
                        companyImage.setImageWidth(960);
                        logoImage = new ImageBean();
                        logoImage.setImageUrl(infos[1].imageUrl);
                        logoImage.setImageHeight(960);
                        logoImage.setImageWidth(960);
                        idCardImage = new ImageBean();
                        idCardImage.setImageUrl(infos[2].imageUrl);
                        idCardImage.setImageHeight(960);
                        idCardImage.setImageWidth(960);
                        businessImage = new ImageBean();
                        businessImage.setImageUrl(infos[3].imageUrl);
                        businessImage.setImageHeight(960);
                        businessImage.setImageWidth(960);
                    }
                    // The request is sent only after the upload has finished, so the beans already
                    // hold the uploaded paths.
                    new StoreAddTask().send();
                }
            };
        }
    }

    public void OnClick_SelectCity() {
        startActivityForResult(AreaSelectActivity.createIntent(activity), SELECT_CITY);
    }

    public void OnClick_BeginTime() {
        selectTime(beginTime);
    }

    public void OnClick_EndTime() {
        selectTime(endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first. Any result that is not RESULT_OK returns before data is read.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns change nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case SELECT_CITY:
                province = data.getStringExtra("province");
                citys = data.getStringExtra("city");
                region = data.getStringExtra("district");
                // Shows the three parts separated by spaces; for example, "P", "C", "D" display as
                // "P C D".
                city.setText(String.format("%s %s %s", province, citys, region));
                break;
            case Crop.REQUEST_CROP:
                // A finished crop writes to imgUriOut, which goes into the slot chosen by
                // selectUp.
                loadImage(imgUriOut);
                break;
            case PICTURE_REQ_CAMERA_CODE://拍照返回的
                // After a photo, the user is asked whether to crop. Yes crops the camera file to a
                // 100:56 aspect ratio, matching the 0.56 height of the picture views; no loads the
                // uncropped photo.
                AlertDialogUtil.show(activity, "是否需要裁剪？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Crop(imgUriInput).output(imgUriOut).withAspect(100, 56).start(activity);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadImage(imgUriInput);
                    }
                });
                break;
            case PICTURE_REQ_PIC_CODE://从相册选择返回的
                try {
                    // Only the first selected path is used. A missing or empty list shows an error
                    // toast and loads nothing.
                    List<String> imgSelect = data.getStringArrayListExtra("list");
                    if (CollectionUtil.isNullOrEmpty(imgSelect)) {
                        toast("数据错误");
                        break;
                    }
                    final Uri imageUri = Uri.fromFile(new File(imgSelect.get(0)));
                    AlertDialogUtil.show(activity, "是否需要裁剪？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new Crop(imageUri).output(imgUriOut).withAspect(100, 56).start(activity);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadImage(imageUri);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    Timber.e(e, "");
                    toast("数据错误");
                }
                break;
            case MANAGE_TYPE:// 填充经营类别
                // The list comes back as JSON. When it is null or empty, the previous categories
                // and text are kept; otherwise both are replaced.
                List<ManageTypeBean> beans = new Gson().fromJson(data.getStringExtra("list"),new TypeToken<List<ManageTypeBean>>(){}.getType());
                if (CollectionUtil.isNotEmpty(beans)) {
                    bTypeList = new ArrayList<>();
                    for (ManageTypeBean b: beans) {
                        bTypeList.add(new ManageTypeCodeBean(b.getTypeCode()));
                    }
                    showSelectTypeName(beans);
                }
                break;
        }
    }
    // 展示选中的类别
    public void showSelectTypeName(List<ManageTypeBean> typeListName) {
        String typeNames = "";
        for (int i = 0; i < typeListName.size(); i++) {
            ManageTypeBean s = typeListName.get(i);
            if (i == 0) {
                typeNames += s.getTypeName();
            } else {
                typeNames = typeNames + "、" + s.getTypeName();
            }
        }
        manageType.setText(typeNames);
    }

    /**
     * Sets the Uri that submit checks for the current slot, then shows the picture. For example,
     * with selectUp 1, idCardUri is set and the ID card placeholder is swapped for the image.
     */
    public void loadImage(Uri uri) {
        switch (selectUp) {
            case 0:
                Uri picturePath = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + "temp.jpg"));
                storeUri = uri;
                storeParent.setVisibility(View.GONE);
                storeImages.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loaderAvatar(uri, storeImages);
                break;
            case 1:
                Uri idCardPicturePath = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + "temp.jpg"));
                idCardUri = uri;
                idCardParent.setVisibility(View.GONE);
                idCardImages.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loaderAvatar(uri, idCardImages);
                break;
            case 2:
                Uri businessPicturePath = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + "temp.jpg"));
                businessUri = uri;
                businessParent.setVisibility(View.GONE);
                businessImages.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loaderAvatar(uri, businessImages);
                break;
            case 3:
                Uri logoPicturePath = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + "temp.jpg"));
                logoUri = uri;
                ImageLoaderUtils.loaderAvatar(uri, logo);
                break;

        }
    }

    /**
     * An empty text gives the current time. Otherwise the text is parsed as an ISO date such as
     * 2020-01-31, and a parse failure is logged before falling back to now.
     */
    private DateTime initDateTime(TextView view) {
        String s = view.getText().toString();
        if (TextUtils.isEmpty(s)) {
            return DateTime.now();
        }
        try {
            return DateTime.parse(s, ISODateTimeFormat.date());
        } catch (Exception e) {
            Timber.d(e, "");
        }
        return DateTime.now();
    }

    public void initUpImage() {
        // Fresh names built from the time keep a new pick from overwriting an earlier picture
        // still referenced by a Uri field. The "temp" and "temp1" suffixes keep the two files
        // apart even within one millisecond.
        imgUriInput = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + "temp.jpg"));
        imgUriOut = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + "temp1.jpg"));
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.init_camera_select_dialog, null);
        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.ll_dialog);
        // The sheet spans the full screen width, and the window gravity set below pins it to the
        // bottom.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView camera = (TextView) dialogView.findViewById(R.id.tv_crema);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera gets a content Uri from FileProvider for the input file. The
                // authority is the package name plus a fixed suffix and must match a provider
                // declared for the app.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, getPackageName() + ".XSDK.FileProvider.Download", new File(imgUriInput.getPath())));
                startActivityForResult(intent, PICTURE_REQ_CAMERA_CODE);
                dialog.dismiss();
            }
        });
        TextView picture = (TextView) dialogView.findViewById(R.id.tv_picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery screen is opened with a count of 1, and the picked path comes back
                // in the "list" extra.
                startActivityForResult(ImageSelectActivity.createIntent(activity, 1), PICTURE_REQ_PIC_CODE);
                dialog.dismiss();
            }
        });
        // The dialog is kept in the field so the button listeners can dismiss it. Its window
        // attributes are changed after show.
        dialog = new Dialog(activity, R.style.ShareDialog);
        dialog.setContentView(dialogView);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams ll = window.getAttributes();
        ll.gravity = Gravity.BOTTOM;
        window.setAttributes(ll);
        dialogView.setTag(dialog);
    }

    public void selectTime(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current time in 12-hour display. onTimeSet still receives the
        // hour as 0 to 23.
        dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
                String minutes = "";
                // Only the minute is padded: 14:07 gives "14:07", while 8:30 stays "8:30" with no
                // leading zero on the hour.
                if (minute <= 9) {
                    minutes = minutes + "0";
                }
                minutes = minutes + minute;
                textView.setText(hourOfDay + ":" + minutes);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        dialog.show();
    }

}
