/*
 * Response for a purchase receiving order detail: the order header, its schedules, attachment
 * images and item lines, each named after the keys in the sample.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_caigouShouhuoOrderDetail extends BaseResponse_Page_Reabam implements Serializable {

    //    "purchase":{},
    //		"attachments":[
    //        ],
    //		"schedules":[
    //        ],
    //		"purchaseItem":[]
    public Bean_Purchase_caigoushouhuoOrderDetail purchase;
    public List<Bean_Schedules_caigoushouhuoOrderDetail> schedules;
    public List<Bean_dakuanOrder_img> attachments;
    public List<Bean_DataLine_SearchGood2> purchaseItem;

    /**
     * This ErrorCode is declared here rather than inherited. If the base class also declares one,
     * this field hides it.
     */
    public String ErrorCode;//304 订单号无法找到
}
