/*
 * Token request holding one address record with every field a String, including names and codes
 * for province, city and region.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.mine.user_address;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_edit_user_address extends BaseRequest_TokenId_Reabam {
    public String editType;
    public String addressId;
    public String consignee;
    public String consiPhone;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String conAddress;
    public String postcode;
    /**
     * isDefault and isPick are strings rather than booleans, so callers must pass them in text
     * form.
     */
    public String isDefault;
    public String provinceCode;
    public String cityCode;
    public String regionCode;
    public String isPick;
    public String sIDCard;
    public String carCode;
    public String whsCode;
}
