/*
 * Paged response for picking pieces of a combination set. It holds the candidate spec rows in
 * DataLine, the set's quantities in bomData and the plan details in planData.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_ZhuHeTaoZhuangSelect extends BaseResponse_Page_Reabam {
    public List<Bean_zhuhetaozhuang_select_DataLine> DataLine;
    public Bean_zhuhetaozhuang_select_BomData bomData;
    public Bean_zhuhetaozhuang_select_PlanData planData;

}
