/*
 * Paged request for the rows of the price list named by priceListId, together with sword, which is
 * empty in the sample.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_jiageqingdan_detail extends BaseRequest_Page_Reabam {

    /**
     * sword :
     * priceListId : 76591dc1f62c4c51a1e518247d7f4081
     */

    public String sword;
    public String priceListId;
}
