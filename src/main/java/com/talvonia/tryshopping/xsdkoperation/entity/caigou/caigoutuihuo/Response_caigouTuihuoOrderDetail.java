/*
 * Detail reply that gathers one return: the purchaseReturn header, its purchaseReturnItem lines,
 * confirmItemList entries typed from the good_list package, and acceptInfo with its acceptRecords
 * history.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo;

import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_caigouTuihuoOrderDetail extends BaseResponse_Page_Reabam {
    public Bean_acceptInfo acceptInfo;
    public List<Bean_acceptRecords> acceptRecords;
    /**
     * The element type is shared with the good_list package, so any change there also reshapes
     * this reply.
     */
    public List<Bean_DataLine_SearchGood2> confirmItemList;
    public Bean_PurchaseReturn_caigoutuihuoOrderDetail purchaseReturn;
    public List<Bean_PurchaseReturnItemciagoutuihuoOrderDetail> purchaseReturnItem;
}
