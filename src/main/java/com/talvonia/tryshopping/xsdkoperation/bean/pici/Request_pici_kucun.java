/*
 * Request built on BaseRequest_TokenId_Reabam that names a specId and whsId plus a batchNoList of
 * strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_pici_kucun extends BaseRequest_TokenId_Reabam {
    public String specId;
    public String whsId;
    public List<String> batchNoList;
}
