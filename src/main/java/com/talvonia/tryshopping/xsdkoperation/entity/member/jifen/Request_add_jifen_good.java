/*
 * Request that adds one item, chosen by itemId and specId, for a member, with payment details,
 * staff, coupon and optional batch and barcode lists.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_add_jifen_good extends BaseRequest_TokenId_Reabam {
    public String id;
    /**
     * Starts at 1, so a request sent without setting quantity still asks for one unit.
     */
    public int quantity = 1;
    public String specId;
    public String itemId;
    public String memberId;
    public String remark;
    public String sourceTypeCode;
    public String payType;
    public String payPwd;
    public String payPwdType;

    public String staffId;
    public String couponId;
    public List<BeanPdaPici> batchList;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
}
