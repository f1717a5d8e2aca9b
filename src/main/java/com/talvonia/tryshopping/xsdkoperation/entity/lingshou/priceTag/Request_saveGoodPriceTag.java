package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/*
添加商品标签，需要把已经选择的商品给传参过去
 */
public class Request_saveGoodPriceTag extends BaseRequest_TokenId_Reabam {
    //标签id
    public String id;
    //标签名称
    public String tagName;
    //所属价目表id
    public String priceListId;
    //所属价目表名称
    public String priceListName;
    //备注或描述
    public String remark;
    //企业id
    public String companyId;
    //对标签中的商品进行增，删，改
    public List<Bean_good_priceTag_goodInfo> itemReqList;
    //删除的商品id集合
    public List<String> deleteItemIdList;

}
