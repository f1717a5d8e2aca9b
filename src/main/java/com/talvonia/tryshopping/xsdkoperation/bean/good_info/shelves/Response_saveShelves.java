/*
 * Reply to Request_saveShelves that returns the saved shelf's id as a string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_saveShelves extends BaseResponse_Reabam {

    /**
     * id : c02ae7a1-7d81-478b-b8a0-9c96ef444ceb
     */

    public String id;
}
