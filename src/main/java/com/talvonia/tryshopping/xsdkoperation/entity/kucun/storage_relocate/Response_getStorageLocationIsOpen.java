/*
 * Whether storage locations are enabled, as a primitive boolean that defaults to false.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getStorageLocationIsOpen extends BaseResponse_Reabam {
    public boolean data;
}
