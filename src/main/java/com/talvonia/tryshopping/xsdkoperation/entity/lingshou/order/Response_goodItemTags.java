/*
 * Serializable response that returns tags as a list of Bean_Tags under DataLine.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_goodItemTags extends BaseResponse_Reabam implements Serializable {
    public List<Bean_Tags> DataLine;
}
