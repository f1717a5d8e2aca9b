/*
 * Two lists of the same Bean_tuiKuanType, DataLine and data; either may be null when the reply
 * fills only the other.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_tuiKuanType extends BaseResponse_Reabam {
    public List<Bean_tuiKuanType> DataLine;
    public List<Bean_tuiKuanType> data;
}
