/*
 * Serializable response whose DataLine holds a plain list of strings, with an ErrorCode string
 * next to it.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_OrderDetailItemUuids extends BaseResponse_Reabam implements Serializable {
    public List<String> DataLine;
    public String ErrorCode;
}
