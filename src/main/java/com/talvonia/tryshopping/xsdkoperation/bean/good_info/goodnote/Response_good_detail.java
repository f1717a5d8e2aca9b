/*
 * Response for one item: ErrorCode, which reads SUCCESS in the sample, and item, the
 * Bean_Item_good with the full detail.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_good_detail extends BaseResponse_Reabam {
    /**
     * ErrorCode : SUCCESS
     * item : {"ItemId":"373775c1c1b543cba82cd358d6f4c296","ItemName":"智能手机888","ItemCode":"100","ItemTypeCode":"1","Unit":"个","Unitgroup":"件","IsActive":1,"BarCodes":"12345678","GbCode":"111111","Purchase":1,"SaleItem":0,"Stock":0,"NeedItem":0,"PuritemId":10,"PurUnit":1000,"CostPrice":60,"SalePrice":200,"OnHandQty":19}
     */
    public String ErrorCode;
    /**
     * A reference that stays null if never assigned, so check it before reading its fields.
     */
    public Bean_Item_good item;
}
