/*
 * Requests attribute information for several goods at once, passing their ids as a list along with
 * an industry string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_getDingHuoGoodAttrInfo extends BaseRequest_TokenId_Reabam{

    public List<String> ids;//market[" 16720719110753651000000010000 ", " 16720719110753667000000010000 "]
    public String industry;//"门店"
}
