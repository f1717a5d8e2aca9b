/*
 * Response carrying the current store's default warehouse as a BeanCurrentMenDian.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_diaobo_getCurrentMenDianId extends BaseResponse_Reabam {
    public BeanCurrentMenDian defaultWhs;
}
