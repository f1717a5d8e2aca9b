/*
 * Paged request for a data table's rows, chosen by datatableId with optional filters.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

import com.talvonia.tryshopping.entity.response.BaseRequest_Page_Talvonia2;

public class Request_getDatatableList extends BaseRequest_Page_Talvonia2 {
    public String datatableId;  //表id
    public String parameterName; //参数信息，把筛选选中的value组合成json字符串，没有筛选可以不传
}
