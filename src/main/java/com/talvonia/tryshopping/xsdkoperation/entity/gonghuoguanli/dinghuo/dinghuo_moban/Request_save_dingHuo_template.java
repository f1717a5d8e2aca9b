/*
 * Save request for an ordering template, sending its code and name with the goods lines as spec id
 * and quantity pairs, on top of the token base request.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_save_dingHuo_template extends BaseRequest_TokenId_Reabam {
    public String inventory; /*模板编码*/
    public String name;/*模板名称*/
    public List<Bean_dingHuo_template_good_info> items;
}
