/*
 * Paged tuihuoshenqin list request whose only own field is a list of FilterBean entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_tuihuoshenqin_list extends BaseRequest_Page_Reabam {
    public List<FilterBean> searchBeans;
}
