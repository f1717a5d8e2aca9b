/*
 * Request for saving a caigou order: address split into province, city, region and street,
 * consignee contact, dates, type codes, orderId, saveType, supplier and item lines.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_ItemList;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_addCaigouOrder extends BaseRequest_TokenId_Reabam {
    public String addressId;
    public String arrivalDate;
    public String cityName;
    public String conAddress;
    public String consiPhone;
    public String consignee;
    public String goodsInOrderType;
    /**
     * Uses Bean_ItemList from the caigoushouhuo package, not a caigou-level item type.
     */
    public List<Bean_ItemList> items;
    public String orderId;
    public String provinceName;
    public String regionName;
    public String remark;
    public String saveType;
    public String supplierId;
}
