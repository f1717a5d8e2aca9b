/*
 * Holds a DhData_Bean, a list of Bean_ReportDatas_jiaoban and the isShowPrice boolean. It has the
 * same fields as Response_shouyinjiaoban plus that boolean.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.DhData_Bean;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_confirm_jiaoban extends BaseResponse_Reabam {
    public DhData_Bean dhData;
    public boolean isShowPrice;
    public List<Bean_ReportDatas_jiaoban> reportDatas;
}
