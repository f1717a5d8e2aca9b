/*
 * Paged request for one shelf's goods; shelfId takes the same id that Response_getShelvesDetail
 * reports as productShelf.id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getShelvesDetailGoods extends BaseRequest_Page_Reabam {

    /**
     * page : 1
     * pageSize : 20
     * _sign : <SIGN>
     * shelfId : 87ff5e65-e267-4719-97aa-9ce7e031a510
     */

    public String shelfId;

}
