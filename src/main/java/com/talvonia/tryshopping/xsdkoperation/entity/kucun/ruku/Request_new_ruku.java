/*
 * Creates an inbound receipt for one warehouse with type, remark, attachment URLs and goods lines;
 * source starts as 3 unless the caller overwrites it.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_new_ruku extends BaseRequest_TokenId_Reabam {
    //来源(ExE、Xs、ExApp、Bsht、Ty、Api、Pda、Other)
    public int source = 3;
    //仓库ID
    public String whsId;
    //入库类型
    public String whsInTypeCode;
    //备注
    public String remark;
    // 附件集合
    public List<String> attachmentFileURLList;
    //入库单明细集合,SPU相同商品在此集合为一条数据，不能为多条
    public List<Bean_ReceiptItems_ruku> receiptItems;
}
