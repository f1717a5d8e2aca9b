/*
 * Request pairing a filterType string with a searchBeans list whose element type declares no
 * fields; Response_advanceFilter is its counterpart.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_advanceFilter extends BaseRequest_TokenId_Reabam {
    public String filterType;
    public List<Bean_Get_AdvancedFilterList_searchBeans> searchBeans;
}
