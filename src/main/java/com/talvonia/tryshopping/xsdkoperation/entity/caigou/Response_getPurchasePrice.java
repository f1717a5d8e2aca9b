/*
 * Response whose data list holds one purchase price per spec and unit.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getPurchasePrice extends BaseResponse_Reabam {

    public List<Bean_purchasePrice> data;
}
