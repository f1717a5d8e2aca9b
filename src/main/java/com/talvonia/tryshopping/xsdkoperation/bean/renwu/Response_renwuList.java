/*
 * Paged response whose DataLine list holds the TaskBean rows of a renwu list.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

import com.talvonia.tryshopping.entity.model.TaskBean;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_renwuList extends BaseResponse_Page_Reabam {
    public List<TaskBean> DataLine;
}
