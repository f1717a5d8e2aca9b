/*
 * Serializable response extending BaseResponse_Page_Reabam with a single DataLine record, its
 * attachments and a list of Bean_orderAcceptRecords_info; isShowOfflinePayAmount defaults to false
 * when not assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_DaKuanOrderDetail extends BaseResponse_Page_Reabam implements Serializable {
    public String ErrorCode ;
    public List<Bean_dakuanOrder_img> attachments ;
    public Bean_DataLine_dakuanOrderDetail DataLine;
    public List <Bean_orderAcceptRecords_info> orderAcceptRecords;
    public boolean isShowOfflinePayAmount;

}
