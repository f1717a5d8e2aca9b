package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Response whose data holds the cartItems list of a Bean_Data_hang_itemlist.
 */
public class Response_get_gwc_hang_itemlist extends BaseResponse_Reabam {
    public Bean_Data_hang_itemlist data;
}
