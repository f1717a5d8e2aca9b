/*
 * Android screen that gathers a legal representative's personal, ID, bank, city and industry
 * details and submits them as a new account request. ID card photos come from the camera or the
 * gallery through a popup. Each photo is scaled, saved under photoPath and uploaded, and the
 * server's returned path is stored in the front or back slot chosen by indexPhoto. City and
 * industry picks come back from child screens through onActivityResult and fill code fields.
 * newAccountInfo later copies those codes into the request along with the form's text. setView
 * creates photoPath and pop_getPhoto, which the later photo handlers rely on.
 */
package com.talvonia.tryshopping.x_ui.xietong.account_manage;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_cityId_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_industrySon_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_industry_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Request_newAccountInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_uploadIDPhoto;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class NewAccountManageActivity extends XBaseActivity {

    /**
     * The four request codes are how onActivityResult tells the camera, gallery, city and industry
     * results apart, so they must stay distinct from each other.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    private static final int CODE_CITY_ID = 10010;
    private static final int CODE_INDUSTRY = 10011;

    @Override
    public int getContentView() {
        return R.layout.a_act_new_account_manage;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("添加账户管理");
        initBottomBar();
        // photoPath ends with a separator; saved images are then addressed as new File(photoPath,
        // imgName).
        photoPath = api.getAppFilesPath() + "account" + File.separator;
        api.initAppTempFile(photoPath);

        initGetPhotoPopWindow();
    }

    private void initBottomBar() {
        // The footer's submit button reports to this activity's onClick, which routes tv_submit to
        // newAccountInfo.
        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }

    private PopupWindow pop_getPhoto;

    private void initGetPhotoPopWindow() {
        View view = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Full-screen popup whose background colour has alpha 0x88, dimming the screen behind the
        // three menu buttons.
        pop_getPhoto = api.createPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }

    /**
     * 0 selects the front ID slot and 1 the back. It is read in uploadPhoto's success callback, so
     * the slot is the one set when the response arrives, not when the upload began.
     */
    private int indexPhoto;

    public void showGetPhotoPopWindow(int indexPhoto) {
        this.indexPhoto = indexPhoto;
        // Shown centred over the window's root view so it covers the whole screen.
        pop_getPhoto.showAtLocation(
                getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopWindow() {
        pop_getPhoto.dismiss();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // These ids get this activity as click listener. The popup buttons and tv_submit are wired
        // separately in their init methods.
        return new int[]{R.id.iv_bossPositive, R.id.iv_bossPositive_del, R.id.iv_bossBack, R.id.iv_bossBack_del //
                , R.id.tv_bossStartDate, R.id.tv_bossEndDate, R.id.tv_cityId, R.id.tv_industry
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit://提交
                newAccountInfo();
                break;
            case R.id.iv_bossPositive:
                showGetPhotoPopWindow(0);
                break;
            case R.id.iv_bossBack:
                showGetPhotoPopWindow(1);
                break;
            case R.id.iv_bossPositive_del:
                // Clearing the stored path means the next submission sends null for this photo;
                // the placeholder image is restored.
                bossPositiveUrl = null;
                setImageView(R.id.iv_bossPositive, R.mipmap.ic_id_card_1);
                break;
            case R.id.iv_bossBack_del:
                bossBackUrl = null;
                setImageView(R.id.iv_bossBack, R.mipmap.ic_id_card_2);
                break;
            case R.id.tv_bossStartDate:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so month 2 becomes "03". Month and day
                        // below 10 get a leading zero, which gives a fixed yyyy-MM-dd text that is
                        // later sent as is.
                        String str = year +
                                "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) +
                                "-" + (dayOfMonth < 10 ? "0" + (dayOfMonth) : (dayOfMonth));
                        setTextView(R.id.tv_bossStartDate, str);
                    }
                });
                break;
            case R.id.tv_bossEndDate:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String str = year +
                                "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) +
                                "-" + (dayOfMonth < 10 ? "0" + (dayOfMonth) : (dayOfMonth));
                        setTextView(R.id.tv_bossEndDate, str);
                    }
                });
                break;
            case R.id.tv_cityId:
                // Passes the names held from the last city pick, all null on first open.
                api.startActivityForResultSerializable(activity, SelectCityActivity.class, CODE_CITY_ID
                        , provinceName, cityName, regionName);
                break;
            case R.id.tv_industry:
                // Passes null and the label currently shown in tv_industry.
                api.startActivityForResultSerializable(activity, SelectIndustryTypeActivity.class, CODE_INDUSTRY
                        , null, getStringByTextView(R.id.tv_industry));
                break;
            case R.id.tv_camera:
                // The popup is dismissed right after launching, and indexPhoto keeps the slot for
                // the later upload.
                api.openCamera_small(this, RequestCode_camera);
                hideGetPhotoPopWindow();
                break;
            case R.id.tv_photo_file://从相册选取
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopWindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopWindow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no Intent, are ignored for every request code,
        // including camera and gallery.
        if (resultCode != RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case CODE_INDUSTRY:
                Bean_industry_info info0 = (Bean_industry_info) data.getSerializableExtra("0");
                Bean_industrySon_info info1 = (Bean_industrySon_info) data.getSerializableExtra("1");
                // Both levels are required; if either extra is missing, the codes and label keep
                // their previous values.
                if (info0 == null || info1 == null)
                    return;
                parentCode = info0.parentCode;
                secondaryCode = info1.secondaryCode;
                setTextView(R.id.tv_industry, String.format("%s %s", info0.parentName, info1.secondaryName));
                break;
            case CODE_CITY_ID:
                // Each level is applied on its own. Missing extras keep the earlier values, and
                // cityId changes only when the district level "2" is present.
                Bean_cityId_info info00 = (Bean_cityId_info) data.getSerializableExtra("0");
                if (info00 != null) {
                    provinceName = info00.province;
                }
                Bean_cityId_info info01 = (Bean_cityId_info) data.getSerializableExtra("1");
                if (info01 != null) {
                    cityName = info01.city;
                }
                Bean_cityId_info info02 = (Bean_cityId_info) data.getSerializableExtra("2");
                if (info02 != null) {
                    regionName = info02.district;
                    cityId = info02.cityId;
                }
                // The label shows province, city and district with the cityId in brackets;
                // String.format prints any still-null field as "null".
                setTextView(R.id.tv_cityId, String.format("%s %s %s(%s)", provinceName, cityName, regionName, cityId));
                break;
            case RequestCode_camera:
                cameraResponse(data);
                break;
            case RequestCode_photo:
                selectPhotoFileResponse(data);
                break;
                default:break;
        }
    }

    private void selectPhotoFileResponse(Intent data) {
        // The gallery URI is read through the ContentResolver. The try-with-resources closes the
        // stream, and any failure is only logged, so no upload happens.
        Uri uri = data.getData();
        ContentResolver cr = this.getContentResolver();
        try (InputStream in = cr.openInputStream(uri)) {

            Bitmap bitmap = BitmapFactory.decodeStream(in);

            // A UUID file name makes each pick a new file. saveBitmap is given 600, 800 and
            // RGB_565, and the bitmap it returns is used as the preview.
            String imgName = api.getAndroid_UUID() + ".jpg";
            Bitmap bitmap1 = api.saveBitmap(bitmap, photoPath, imgName
                    , 600, 800, Bitmap.Config.RGB_565);
            uploadPhoto(new File(photoPath, imgName), bitmap1);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    private void cameraResponse(Intent data) {
        // The camera result carries its image as a Bitmap in the "data" extra rather than as a
        // file URI.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        String imgName = api.getAndroid_UUID() + ".jpg";
        Bitmap bitmap1 = api.saveBitmap(bitmap, photoPath, imgName
                , 600, 800, Bitmap.Config.RGB_565);
        uploadPhoto(new File(photoPath, imgName), bitmap1);
    }

    /**
     * These hold server paths returned by uploadIDPhoto, not local file paths.
     */
    private String bossPositiveUrl;// 法人证件正面照片路径
    private String bossBackUrl;// 法人证件反面照片
    private String cityId;// 城市编码  地区id
    private String photoPath;
    /**
     * Industry codes from SelectIndustryTypeActivity; they stay null until a pick with both levels
     * comes back.
     */
    private String parentCode, secondaryCode;
    private String provinceName, cityName, regionName;

    private void newAccountInfo() {
        // showLoad is paired with hideLoad in both callbacks.
        showLoad();
        Request_newAccountInfo bean = new Request_newAccountInfo();
        bean.bossPositive = bossPositiveUrl;
        bean.bossBack = bossBackUrl;
        bean.bossIdType = "1";
        bean.bossName = getStringByTextView(R.id.et_bossName);
        // "2" only when rb_woman is checked; any other state, including nothing checked, sends
        // "1".
        bean.bossSex = ((RadioGroup) getItemView(R.id.rg_sex)).getCheckedRadioButtonId() == R.id.rb_woman ? "2" : "1";
        bean.bossTelephone = getStringByTextView(R.id.et_bossPhone);
        bean.bossIdNo = getStringByTextView(R.id.et_bossIdNo);
        bean.bossStartDate = getStringByTextView(R.id.tv_bossStartDate);
        bean.bossEndDate = getStringByTextView(R.id.tv_bossEndDate);
        bean.cityId = cityId;
        bean.address = getStringByTextView(R.id.et_address);
        bean.bankNo = getStringByTextView(R.id.et_bankNo);
        bean.bankName = getStringByTextView(R.id.et_bankName);
        bean.accountNo = getStringByTextView(R.id.et_accountNo);
        bean.accountName = getStringByTextView(R.id.et_accountName);
        bean.businessLicenseType = "1";
        bean.parentCode = parentCode;
        bean.secondaryCode = secondaryCode;
        // Brand name and contact phone come from the logged-in account, not from the form.
        bean.brandName = LoginManager.getCompanyName();
        bean.telephone = LoginManager.getPhone();
        bean.openHours = "7:00-23:00";
        // "2" only when rb_type_in is checked, otherwise "1".
        bean.accountType = ((RadioGroup) getItemView(R.id.rg_accountType)).getCheckedRadioButtonId() == R.id.rb_type_in ? "2" : "1";
        bean.bossIdType = "1";//1-身份证
        bean.bossIdCountry = "CHN";
        bean.type = "2";
        // On success the screen closes back to its caller through
        // startActivityWithResultSerializable; on failure it stays open and shows the server
        // message.
        apii.newAccountInfo(activity, bean, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> other) {
                hideLoad();
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void uploadPhoto(File imgFile, final Bitmap bitmap) {
        // The loading dialog stays up until either callback runs hideLoad.
        showLoad("图片上传中...", false);
        apii.uploadIDPhoto(activity, imgFile, "0", new XResponseListener2<Response_uploadIDPhoto>() {
            @Override
            public void succeed(Response_uploadIDPhoto response, Map<String, String> other) {
                hideLoad();
                // Without data, neither slot nor preview changes, and the delete icon stays as it
                // was.
                if (response == null || response.data == null) {
                    return;
                }
                // On success the path is stored, the preview is shown and the slot's delete icon
                // appears. Any indexPhoto other than 0 or 1 discards the result.
                if (indexPhoto == 0) {
                    bossPositiveUrl = response.data.filePath;
                    getImageView(R.id.iv_bossPositive).setImageBitmap(bitmap);
                    setVisibility(R.id.iv_bossPositive_del, View.VISIBLE);
                } else if (indexPhoto == 1) {
                    bossBackUrl = response.data.filePath;
                    getImageView(R.id.iv_bossBack).setImageBitmap(bitmap);
                    setVisibility(R.id.iv_bossBack_del, View.VISIBLE);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // A failed upload leaves the slot's previous path and image in place.
                hideLoad();
                toast(errorMsg);
            }
        });
    }

}
