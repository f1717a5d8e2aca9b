/*
 * Screen for creating a coupon or editing an existing one: with a couponID extra, CouponDetailTask
 * loads the coupon and fills the form, otherwise the form starts blank. An image is chosen by
 * camera or gallery through initUpImage, comes back in onActivityResult, may be cropped to 100:56,
 * and ends in loadImage as a pending local Uri. OnClick_Save checks the fields, and when a new
 * image is pending, UploadTask fetches upload credentials and uploads it before CouponAddTask
 * sends the form. The tasks share the fields image, imgUriInput, isOpen and editType, so image
 * must hold a URL before CouponAddTask sends.
 */
package com.talvonia.tryshopping.ui.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonSyntaxException;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponAddRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponDetailRequest;
import com.talvonia.tryshopping.entity.response.coupon.CouponAddResponse;
import com.talvonia.tryshopping.entity.response.coupon.CouponDetailResponse;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.pub.ImageSelectActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.ImageUploadTask;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.upyun_old.ImageUpLoad;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class AddCouponActivity extends BaseActivity {

    TextView titleStr;
    ImageView couponImg;
    RelativeLayout defaultImg;
    EditText title;
    EditText money;
    EditText number;
    EditText minPrice;
    TextView beginDate;
    TextView endDate;
    EditText remark;
    ImageView isCheck;
    /**
     * A non-empty couponID puts the screen in edit mode.
     */
    private String couponID;
    /**
     * "A" is sent for a new coupon; OnClick_Save switches it to "U" in edit mode and nothing
     * switches it back.
     */
    private String editType = "A";
    /**
     * Kept equal to isCheck's selected state and sent to the server as 1 or 0.
     */
    private boolean isOpen = false;
    /**
     * Remote image sent with the form; set from the loaded coupon or from a finished upload, and
     * null until one of those happens.
     */
    private ImageBean image;
    /**
     * Local image picked in this session; non-null means saving must upload it first.
     */
    private Uri imgUriInput;
    /**
     * Camera and crop target files, recreated with new names each time the picker opens.
     */
    private Uri imgUriCamera;
    private Uri imgUriOut;
    private Dialog dialog;
    public static Intent createIntent(Context context) {
        return new Intent(context, AddCouponActivity.class);
    }
    public static Intent createIntent(Context context,String couponID) {
        return new Intent(context, AddCouponActivity.class)
                .putExtra("couponID",couponID);
    }
    @Override
    protected int getContentView() {
        return R.layout.coupon_add;
    }
    @Override
    protected void initView() {
        // The image height is 0.56 of the screen width, the same ratio as the 100:56 crop. For
        // example, a 1080 px wide screen gives (int) 604.8 = 604 px.
        couponImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(DisplayUtil.getScreenWidth() * 0.56)));
        // Absent extra gives null, which leaves the screen in add mode.
        couponID = getIntent().getStringExtra("couponID");
        if (StringUtil.isNotEmpty(couponID)) {
            titleStr.setText("修改优惠券");
            new CouponDetailTask(couponID).send();
        }
    }
    /**
     * Loads one coupon by id and copies its values into the form and state fields.
     */
    public class CouponDetailTask extends AsyncHttpTask<CouponDetailResponse> {
        private String couponID;
        public CouponDetailTask(String couponID) {
            this.couponID = couponID;
        }
        @Override
        protected BaseRequest getRequest() {
            return new CouponDetailRequest(couponID);
        }
        @Override
        protected Activity onBindActivity() {
            return AddCouponActivity.this.activity;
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
        public void onNormal(CouponDetailResponse response) {
            super.onNormal(response);
            // The reply can arrive after the screen started closing, and then its views are left
            // untouched.
            if (isFinishing()) return;

            // Only the URL is set here, so an edit saved without a new image sends this URL and
            // whatever size a new ImageBean holds.
            image = new ImageBean();
            image.setImageUrl(response.getImageUrl());
            // Any value other than 1 counts as closed.
            if (response.getIsOpen() != 1) {
                isCheck.setSelected(false);
                isOpen = false;
            } else {
                isCheck.setSelected(true);
                isOpen = true;
            }
            defaultImg.setVisibility(View.GONE);
            couponImg.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loaderAvatar(response.getImageUrlFull(), couponImg);

            title.setText(response.getTitle());
            // Prefixing "" turns the numeric values into text for the view.
            setText("" + response.getPrice(), money);
            setText("" + response.getQty(), number);
            setText("" + response.getUseLimitAmt(), minPrice);
            setText(DateTimeUtil.getYYYYMMDD(response.getBeginDate()), beginDate);
            setText(DateTimeUtil.getYYYYMMDD(response.getEndDate()), endDate);
            setText(response.getDetail(), remark);

        }
    }

    /**
     * Validation runs for every field before the branch, so missing fields are reported even when
     * the image check then stops the save.
     */
    public void OnClick_Save() {
        boolean VerifyNotEmpty = Utils.VerifyNotEmptyAndShowToast(title, money, number, minPrice, beginDate, endDate);
        if(StringUtil.isNotEmpty(couponID)){
            // Edit mode: a new image is uploaded first; otherwise the URL loaded by
            // CouponDetailTask is reused, which is null if that load has not succeeded.
            editType = "U";
            if(imgUriInput != null){
                if(VerifyNotEmpty){
                    List<Uri> list = new ArrayList<>();
                    list.add(imgUriInput);
                    new UploadTask(list).send();
                }
            }else{
                if(image == null){
                    toast("请添加优惠券图片");
                    return;
                }
                if(VerifyNotEmpty){
                    new CouponAddTask().send();
                }
            }
        }else{
            // Add mode always needs a freshly picked image, since image has no other source here.
            if(imgUriInput == null){
                toast("请添加优惠券图片");
                return;
            }
            if(VerifyNotEmpty){
                List<Uri> list = new ArrayList<>();
                list.add(imgUriInput);
                new UploadTask(list).send();
            }
        }
    }


    public void OnClick_DefaultImge() {
        initUpImage();
    }

    public void OnClick_CouponImg() {
        initUpImage();
    }

    /**
     * Flips isOpen and the check icon together so they stay in step.
     */
    public void OnClick_IsCheck() {
        if(isOpen){
            isCheck.setSelected(false);
            isOpen = false;
        }else{
            isCheck.setSelected(true);
            isOpen = true;
        }
    }

    public void OnClick_BeginDate() {
        // Each date change rewrites the text at once; monthOfYear is zero-based, so month 2 and
        // day 7 give year-3-7, with no zero padding.
        AlertDialogUtil.show(activity, new Date(), DateTimeUtil.getCurrentDay(), DateTimeUtil.getMaxDay(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                beginDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        });
    }

    public void OnClick_EndDate() {
        AlertDialogUtil.show(activity, new Date(), DateTimeUtil.getCurrentDay(), DateTimeUtil.getMaxDay(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                endDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        });
    }


    /**
     * These codes tell camera and gallery results apart in onActivityResult; the crop result uses
     * the crop library's own code.
     */
    private final int PICTURE_REQ_CAMERA_CODE = 1000;
    private final int PICTURE_REQ_PIC_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so the previous image stays.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            // The camera wrote its photo to imgUriCamera, which initUpImage passed as EXTRA_OUTPUT.
            case PICTURE_REQ_CAMERA_CODE://// 拍照
                AlertDialogUtil.show(activity, "是否需要裁剪？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Crop(imgUriCamera).output(imgUriOut).withAspect(100, 56).start(activity);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadImage(imgUriCamera);
                    }
                });
                break;
            // The gallery screen returns file paths under "list"; only the first is used.
            case PICTURE_REQ_PIC_CODE: //// 取图片库
                try {
                    List<String> list = data.getStringArrayListExtra("list");
                    if (CollectionUtil.isNullOrEmpty(list)) {
                        toast("数据错误");
                    } else {
                        final Uri imageUri = Uri.fromFile(new File(list.get(0)));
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
                    }
                } catch (JsonSyntaxException e) {
                    Timber.e(e, "");
                    toast("数据错误");
                }
                break;
            // The crop wrote its result to imgUriOut, set in initUpImage.
            case Crop.REQUEST_CROP: //// 图片裁剪
                loadImage(imgUriOut);
                break;
        }
    }

    /**
     * Every pick path ends here: the Uri becomes the pending upload and the preview replaces the
     * placeholder.
     */
    public void loadImage(Uri imageUri) {
        imgUriInput = imageUri;
        defaultImg.setVisibility(View.GONE);
        couponImg.setVisibility(View.VISIBLE);
        ImageLoaderUtils.loader(imageUri, couponImg);
    }

    public void initUpImage() {
        // A timestamp in each name keeps a new capture or crop from overwriting the files of an
        // earlier one.
        imgUriCamera = Uri.fromFile(new File(activity.getExternalCacheDir(),System.currentTimeMillis() + "temp.jpg"));
        imgUriOut = Uri.fromFile(new File(activity.getExternalCacheDir(), System.currentTimeMillis() + "temp1.jpg"));

        LinearLayout stView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.init_camera_select_dialog, null);
        LinearLayout ll_dialog = (LinearLayout) stView.findViewById(R.id.ll_dialog);
        ll_dialog.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv_cancel = (TextView) stView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView autograph = (TextView) stView.findViewById(R.id.tv_crema);
        autograph.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is given a content Uri from FileProvider for the same file as
                // imgUriCamera, so the photo lands where onActivityResult later reads it; the
                // authority must match a provider the app declares.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".XSDK.FileProvider.Download", new File(imgUriCamera.getPath())));
                startActivityForResult(intent, PICTURE_REQ_CAMERA_CODE);
                dialog.dismiss();
            }
        });
        TextView qrcode = (TextView) stView.findViewById(R.id.tv_picture);
        qrcode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(ImageSelectActivity.createIntent(activity, 1), PICTURE_REQ_PIC_CODE);
                dialog.dismiss();
            }
        });

        // The listeners above use the field dialog, which is assigned here before any of them can
        // fire.
        dialog = new Dialog(activity, R.style.ShareDialog);
        dialog.setContentView(stView);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity, together with the screen-wide content set earlier, shows the chooser as
        // a bottom sheet.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        stView.setTag(dialog);
    }

    /**
     * Two-step upload: the request returns an action, policy and signature, and ImageUploadTask
     * then uploads the files with them.
     */
    public class UploadTask extends AsyncHttpTask<UpLoadImageResponse> {
        private List<Uri> uri;
        public UploadTask(List<Uri> uri) {
            this.uri = uri;
        }
        @Override
        protected BaseRequest getRequest() {
            return new UpLoadImageRequest("other");
        }
        @Override
        protected Activity onBindActivity() {
            return AddCouponActivity.this.activity;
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

            ImageUpLoad imageUpLoad = new ImageUpLoad();
            imageUpLoad.setAction(response.getAction());
            imageUpLoad.setPolicy(response.getPolicy());
            imageUpLoad.setSignature(response.getSignature());

            // The same 960 values are recorded below as the stored image's width and height.
            new ImageUploadTask(AddCouponActivity.this.activity, uri,
                    // 根据接口返回对象进行设置
                    Collections.singletonList(imageUpLoad),
                    960, 960) {
                @Override
                public void onUploadFinish(ImageInfo... imageInfos) {
                    // Only the first result is read, which matches the single Uri OnClick_Save
                    // passes.
                    ImageInfo imageInfo = imageInfos[0];
                    image = new ImageBean();
                    image.setImageUrl(imageInfo.imageUrl);
                    image.setImageWidth(960);
                    image.setImageHeight(960);
                    // The form is sent only after image is set, because CouponAddTask reads it.
                    new CouponAddTask().send();
                }
            };
        }

    }

    /**
     * Sends the whole form in one request; getRequest reads the views when the task is sent, not
     * when it is created.
     */
    public class CouponAddTask extends AsyncHttpTask<CouponAddResponse> {
        @Override
        protected BaseRequest getRequest() {
            // Integer.parseInt needs number's text to be a whole number, and image must be
            // non-null here.
            return new CouponAddRequest(editType, couponID, isOpen ? 1 : 0,
                    title.getText().toString(), Utils.getPrice(money), Integer.parseInt(number.getText().toString()),
                    Utils.getPrice(minPrice), beginDate.getText().toString(), endDate.getText().toString(),
                    remark.getText().toString(), image.getImageUrl(), image.getImageWidth(),
                    image.getImageHeight());
        }
        @Override
        protected Activity onBindActivity() {
            return AddCouponActivity.this.activity;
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
        public void onNormal(CouponAddResponse response) {
            if (isFinishing()) return;
            // If the start date fails to parse, begin stays 0 and isAbout comes out true.
            long begin = 0;
            try {
                begin = DateTimeUtil.string2Long(beginDate.getText().toString(), DateTimeUtil.dateFormat_YMD());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // isAbout is true once the start date has begun: a start date of today parses to its
            // midnight, which the current time already passes.
            boolean isAbout = System.currentTimeMillis() >= begin ? true : false;
            OkFinish(new Intent().putExtra("item",isAbout));
        }
    }

}
