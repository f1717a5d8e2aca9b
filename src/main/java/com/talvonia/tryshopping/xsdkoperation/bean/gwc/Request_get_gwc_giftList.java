/*
 * Paged query by levelId, search word and itemKey; the sample asks for page 1 with pageSize 1000.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_get_gwc_giftList extends BaseRequest_Page_Reabam {


    /**
     * page : 1
     * pageSize : 1000
     * levelId :
     * sword : b7edf1219617a301
     * itemKey :
     */

    public int page;
    public String levelId;
    public String sword;
    public String itemKey;
}
