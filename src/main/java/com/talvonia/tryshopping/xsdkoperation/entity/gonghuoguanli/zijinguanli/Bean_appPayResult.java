/*
 * Gson maps the key "package", which cannot be a Java field name, to packageValue1;
 * initPackageValue then copies that value into packageValue.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import com.google.gson.annotations.SerializedName;

import hyl.xsdk.sdk.api.android.utils.XStringUtils;

public class Bean_appPayResult {
    public String appid;
    public String minipath;
    public String partnerid;
    public String  miniuser;
    public String stCode;
    public String  prepayid;
    @SerializedName("package")
    public String packageValue1;
    public String  packageValue;
    public String signtype;
    public String  sign;
    public String noncestr;
    public String  timestamp;


    /**
     * Copies only when XStringUtils.isEmpty reports packageValue empty, so a value that is already
     * present is kept.
     */
    public void initPackageValue() {
        if(XStringUtils.isEmpty(packageValue)){
            packageValue=packageValue1;
        }
    }
}
