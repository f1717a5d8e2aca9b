package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

/**
 * Adds no fields. In the sample, the cart id and useAmount come back as Key/Value pairs.
 */
public class Response_EditTagGoodItemToGWC extends BaseResponse_Reabam implements Serializable {

    /**
     * Extra : [{"Key":"cartId","Value":"00fe7bbb903040b799047703dd8d25c2"}]
     * ErrorCode : null
     * msg : success
     * status : 1
     * message : [{"Key":"useAmount","Value":"0"}]
     */
}
