/*
 * Unpaged response whose DataLine list holds Bean_DataLine_shouKuanZhangHu rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_shoukuanZhangHu extends BaseResponse_Reabam {
    public List<Bean_DataLine_shouKuanZhangHu> DataLine;
}
