/*
 * Paged query by levelId and search word; it is Request_get_gwc_giftList without itemKey.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_get_gwc_order_zpItemList extends BaseRequest_Page_Reabam {

    /**
     * page : 1
     * pageSize : 1000
     * levelId :
     * sword :
     */

    public int page;
    public String levelId;
    public String sword;

}
