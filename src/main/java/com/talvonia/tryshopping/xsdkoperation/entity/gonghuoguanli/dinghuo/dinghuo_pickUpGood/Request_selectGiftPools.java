/*
 * Request that sends the selected gift pool entries as a list of spec, quantity, unit and date
 * records, on top of the token base request.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_selectGiftPools extends BaseRequest_TokenId_Reabam {
    public List<Bean_selectGiftPools> gitfPoolsItemList; /*选择可打的预存奖池记录数组*/
}
