/*
 * dianwu store-edit request that identifies the store by companyId and sends its name, image URL,
 * hours, address, area and contact as plain strings.
 */
package hyl.xreabam_operation_api.boss.entity.dianwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_dianwu_editStoreInfo extends BaseRequest_TokenId_Reabam {
    public String companyId;
    public String companyImgUrl;
    public String companyName;
    /**
     * Opening and closing times travel as strings, so no time format is checked or converted here.
     */
    public String openTime;
    public String closeTime;
    public String address;
    public String intro;
    public String province;
    public String city;
    public String region;
    public String userName;
    public String mobile;
}
