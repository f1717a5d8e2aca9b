/*
 * Extends BaseRequest_TokenId_Reabam; its only added field is a list of Bean_deduct_depositOrder
 * entries, which stays null unless set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_choose_depositOrder extends BaseRequest_TokenId_Reabam {
    public List<Bean_deduct_depositOrder> list;
}
