/*
 * Reply with one shelf's details wrapped in productShelf; the sample sends isActive as the number
 * 1, matching the int in Bean_shelvesDetail, and isItemSet as null.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getShelvesDetail extends BaseResponse_Reabam {

    /**
     * productShelf : {"id":"87ff5e65-e267-4719-97aa-9ce7e031a510","companyId":"4900471999876800","name":"","code":"","createDate":"2019-01-15 08:55:54","createId":"6e9ba334-bee0-40d6-863a-8e528478011e","createName":"12345","isActive":1,"isItemSet":null,"isAllItem":false}
     */

    public Bean_shelvesDetail productShelf;
}
