package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import java.io.Serializable;

/*
价目表列表
 */
public class Bean_price_list implements Serializable {
    /*价目表id*/
    public String fid;
    /*权限组id*/
    public String rightsGroupsId;
    /*权限组名称*/
    public String rightsGroupsName;
    /*名称*/
    public String priceName;
    /*折扣率*/
    public double rate;
    /*配置的商品个数*/
    public double itemCount;
    /*创建人*/
    public String creatorName;
    /*创建人id*/
    public String creatorId;
    /*创建时间*/
    public String createTime;
    /*状态，1生效2失效*/
    public int state;
    /*备注或描述*/
    public String remark;
    /*groupId品牌id， priceCode价目表编码*/
    public String groupId;
    /**
     * The price list code, described together with groupId in the comment above; renaming it
     * changes the serialized form, since the class is Serializable.
     */
    public String priceCode;
}
