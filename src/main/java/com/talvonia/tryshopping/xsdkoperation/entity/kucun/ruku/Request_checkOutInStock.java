package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_checkOutInStock extends BaseRequest_TokenId_Reabam {
//    type	调布类型（1 按订单调拨 2 按出库单调拨  3直接新建调拨出库）（新建调拨时是追加在后面，当做一种类型）
    //specids	出库订单相关的specid[当type=2时不可以为空，即出库单ID]
    //outCompanyId	出库公司ID
    //inCompanyId	入库公司ID

    public String type;
    /**
     * Following the note above, specids must not be empty when type is "2". type is a string code,
     * not an int.
     */
    public List<String> specids;
    public String outCompanyId;
    public String inCompanyId;
}
