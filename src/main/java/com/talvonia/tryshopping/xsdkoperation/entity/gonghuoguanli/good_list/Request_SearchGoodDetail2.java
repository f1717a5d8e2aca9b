package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * describe: 搜索商品 详情的请求参数
 */
public class Request_SearchGoodDetail2 extends BaseRequest_TokenId_Reabam {
    /**
     * Spec whose detail is requested. The response's unitPriceList is the unit list for this spec.
     */
    public String specId;

    //B2C零售(新增参数)
    //加购界面进 必填 默认建议传值  ;
    //b2b传排面商品
    public String companyId;
    //*收货地址主键ID 主键ID（注意：这里没有用到）前提是管理员说明：用于加购，多地址默认传值某个id,如果id为空java通过memberId获取默认收货地址；
    public String addressId;

    //联营情况 字段 0 默认  1联营
    public String filterType;
    //库房id
    public String whsId;
    //条形码
    public String barcode;
}
