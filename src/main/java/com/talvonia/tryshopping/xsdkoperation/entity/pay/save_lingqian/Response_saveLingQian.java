/*
 * No added fields; only the inherited BaseResponse_Reabam fields are read.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.save_lingqian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_saveLingQian extends BaseResponse_Reabam {
}
