/*
 * Paged remitter list whose rows sit in DataLine on the top-level object, not under data, which is
 * null in the example.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_getRemitterList extends BaseResponse_Page_Reabam {

    /**
     * pageIndex : 1
     * pageSize : 32
     * pageCount : 1
     * totalCount : 2
     * DataLine : [{"name":"排序1","id":"123456"}]
     * data : null
     */

    public List<Bean_remitter_info> DataLine;
}
