/*
 * Paged token request adding itemTypeCode, isShopCart and addressId strings to pageIndex and
 * pageSize.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.huoyuan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_huoyuan_goods_item_list extends BaseRequest_Page_Reabam {
    public String itemTypeCode;
    public String isShopCart;
    public String addressId;
}
