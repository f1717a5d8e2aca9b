/*
 * Shows the split account's certification details. These are the merchant, owner, bank and licence
 * data plus the signing contract, received as JSON strings in extras "0" and "1". Each part is
 * parsed and bound only when its string is non-empty, so either section can stay blank. Helper
 * methods turn codes into labels, mask the ID number and shorten date strings.
 */
package com.talvonia.tryshopping.x_ui.xietong.account_manage;

import android.text.TextUtils;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_splitContract;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_splitInfo;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

/**
 * 认证信息
 */
public class AttestationInfoActivity extends XBaseActivity {

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("认证信息");
        String splitInfoJson = getIntent().getStringExtra("0");
        // Empty or missing JSON skips the section, so its views keep their layout defaults.
        if (!TextUtils.isEmpty(splitInfoJson)) {
            Bean_splitInfo splitInfo = XJsonUtils.json2Obj(splitInfoJson, Bean_splitInfo.class);
            initSplitInfo(splitInfo);
        }
        String splitContractJson = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(splitContractJson)) {
            Bean_splitContract splitContract = XJsonUtils.json2Obj(splitContractJson, Bean_splitContract.class);
            initSplitContract(splitContract);
        }
    }

    private void initSplitInfo(Bean_splitInfo splitInfo) {
        setTextView(R.id.tv_merchantNo, splitInfo.merchantNo);
        setTextView(R.id.tv_merchantType, getMerchantType(splitInfo.type));
        setTextView(R.id.tv_bossName, splitInfo.bossName);
        // Sex code 2 shows the female label; every other value, including 0, shows male.
        setTextView(R.id.tv_bossSex, splitInfo.bossSex == 2 ? "女" : "男");
        setTextView(R.id.tv_bossPhone, splitInfo.bossTelephone);
        setTextView(R.id.tv_bossIdType, getBossIdType(splitInfo.bossIdType));
        // Only an 18-character ID is shown: its first 14 characters followed by four asterisks, so
        // the result is again 18 characters long. Any other length shows empty text.
        setTextView(R.id.tv_bossIdNo, (!TextUtils.isEmpty(splitInfo.bossIdNo) && splitInfo.bossIdNo.length() == 18) ? splitInfo.bossIdNo.substring(0, 14) + "****" : "");
        // Shows the start and end months joined by the "至" separator; a missing date leaves its
        // half empty.
        setTextView(R.id.tv_bossEndDate, String.format("%s至%s", getDate(splitInfo.bossStartDate), getDate(splitInfo.bossEndDate)));
        setTextView(R.id.tv_cityId, splitInfo.cityId);
        setTextView(R.id.tv_address, splitInfo.address);
        setTextView(R.id.tv_bankNo, splitInfo.bankNo);
        setTextView(R.id.tv_bankName, splitInfo.bankName);
        setTextView(R.id.tv_accountNo, splitInfo.accountNo);
        setTextView(R.id.tv_accountName, splitInfo.accountName);
        setTextView(R.id.tv_industry, splitInfo.classification);
        setTextView(R.id.tv_brandName, splitInfo.brandName);
        setTextView(R.id.tv_purchaseOrderName, splitInfo.brandName);
        setTextView(R.id.tv_merchantName, splitInfo.merchantName);
        setTextView(R.id.tv_openHours, splitInfo.openHours);
        // Both licence dates are cut to their day part by getTime and joined with "~".
        setTextView(R.id.tv_businessLicenseDate, getTime(splitInfo.businessLicenseStartDate) + "~" + getTime(splitInfo.businessLicenseEndDate));
        setTextView(R.id.tv_businessLicenseNo, splitInfo.businessLicenseNo);
        // Type 1 shows the three-in-one label, and every other value shows the non-three-in-one
        // label.
        setTextView(R.id.tv_businessLicenseType, (splitInfo.businessLicenseType == 1 ? "三证合一" : "非三证合一"));
        XGlideUtils.loadImage(activity, splitInfo.bossPositive, getImageView(R.id.iv_bossPositive));
        XGlideUtils.loadImage(activity, splitInfo.bossBack, getImageView(R.id.iv_bossBack));
        XGlideUtils.loadImage(activity, splitInfo.licencePicture, getImageView(R.id.iv_licencePicture));
        XGlideUtils.loadImage(activity, splitInfo.businessLicensePicture, getImageView(R.id.iv_businessLicensePicture));
    }

    private void initSplitContract(Bean_splitContract splitContract) {
        setTextView(R.id.tv_contractCode, splitContract.contractCode);
        // Payment type and payment classification are each shown as "name(id)".
        setTextView(R.id.tv_paymentTypeCode, String.format("%s(%s)", splitContract.paymentName, splitContract.paymentId));
        setTextView(R.id.tv_paymentClassifyTypeCode, String.format("%s(%s)", splitContract.paymentClassificationName, splitContract.paymentClassificationId));
        setTextView(R.id.tv_paymentClassifyLimit, XNumberUtils.formatDoubleX(splitContract.paymentClassificationLimit));
        setTextView(R.id.tv_contact, splitContract.contact);
        setTextView(R.id.tv_contactPhone, splitContract.contactTelephone);
        setTextView(R.id.tv_signName, splitContract.signName);
        setTextView(R.id.tv_fee, splitContract.fee);
        setTextView(R.id.tv_signDate, getTime(splitContract.signDate));
        setTextView(R.id.tv_validity, getTime(splitContract.endDate));
        setTextView(R.id.tv_autoSign, splitContract.autoSign ? "是" : "否");
    }

    private String getDate(String beanDate) {
        if (TextUtils.isEmpty(beanDate))
            return "";
        // Parses a full "yyyy-MM-dd HH:mm:ss" timestamp and keeps only the year and month, in the
        // Chinese year/month format.
        return XDateUtils.getStringOfDate(XDateUtils.getDate(beanDate, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月");
    }

    private String getTime(String date) {
        // Keeps the first 10 characters, the length of the "0000-00-00" template, when the string
        // is longer. For example, a 19-character "yyyy-MM-dd HH:mm:ss" value becomes its
        // "yyyy-MM-dd" part, while shorter, empty or null input is returned unchanged.
        return (!TextUtils.isEmpty(date) && date.length() > "0000-00-00".length()) ? date.substring(0, "0000-00-00".length()) : date;
    }

    /**
     * Maps the ID type codes "1" to "9" to document names; null or unknown codes give empty text.
     */
    private String getBossIdType(String bossIdType) {
        if (bossIdType == null)
            return "";
        switch (bossIdType) {
            case "1":
                return "居民身份证";
            case "2":
                return "临时居民身份证";
            case "3":
                return "居民户口簿";
            case "4":
                return "护照";
            case "5":
                return "港澳居民来往内地通行证";
            case "6":
                return "回乡证";
            case "7":
                return "军人证";
            case "8":
                return "武警身份证";
            case "9":
                return "其他法定文件";
            default:
                return "";
        }
    }

    /**
     * Merchant type 1 maps to individual, 2 to small/micro and 3 to enterprise; any other value
     * gives empty text.
     */
    private String getMerchantType(int type) {
        if (type == 1) {
            return "个体";
        } else if (type == 2) {
            return "小微";
        } else if (type == 3) {
            return "企业";
        } else {
            return "";
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_attestation_info;
    }
}
