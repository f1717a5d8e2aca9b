/*
 * Same layout as Response_memberCZ: DateJson buckets of Bean_DateJson_memberQY, int counts and a
 * double totalMoney.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_memberQY extends BaseResponse_Page_Reabam {
    public List<Bean_DateJson_memberQY> DateJson;
    public int recordCount;
    public int totalCount;
    public double totalMoney;
}
