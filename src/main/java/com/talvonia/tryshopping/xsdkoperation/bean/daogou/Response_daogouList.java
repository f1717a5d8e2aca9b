/*
 * Paged response built on the paged base response class whose DataLine field lists GuideListBean
 * entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.daogou;

import com.talvonia.tryshopping.entity.model.place.GuideListBean;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_daogouList extends BaseResponse_Page_Reabam {
    public List<GuideListBean> DataLine;
}
