/*
 * Response carrying a state code and name, and a nested data instance of the same type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_jiaoban_state extends BaseResponse_Reabam implements Serializable {

    public String stateCode,stateName;
    public Response_jiaoban_state data;
}
