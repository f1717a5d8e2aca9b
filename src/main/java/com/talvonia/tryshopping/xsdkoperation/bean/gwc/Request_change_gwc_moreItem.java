/*
 * Batch request holding a list of Bean_UpdateRequestList_changeGWCMoreItem entries; the list stays
 * null until assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_change_gwc_moreItem extends BaseRequest_TokenId_Reabam {
    public List<Bean_UpdateRequestList_changeGWCMoreItem> updateRequestList;
}
