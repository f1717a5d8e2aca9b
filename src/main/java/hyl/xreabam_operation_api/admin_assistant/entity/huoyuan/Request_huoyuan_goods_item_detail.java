/*
 * Token request with an itemId and an isShopCart flag, both sent as strings.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.huoyuan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_huoyuan_goods_item_detail extends BaseRequest_TokenId_Reabam {
    public String itemId;
    public String isShopCart;
}
