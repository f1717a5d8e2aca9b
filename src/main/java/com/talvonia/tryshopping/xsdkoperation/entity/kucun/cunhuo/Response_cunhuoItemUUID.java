package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_cunhuoItemUUID extends BaseResponse_Reabam {
    /**
     * "barcodeList": [
     * "LCAU2779H5",
     * "LCAU2779H6",
     * "LCAU2779H7",
     * "LCAU2779H8",
     * "LCAU2779H9",
     * "LCAU2779I0",
     * "LCAU2779I1",
     * "LCAU2779I2",
     * "LCAU2779I3",
     * "LCAU2779I4",
     * "LCAU2779I5",
     * "LCAU2779I6",
     * "LCAU2779I7",
     * "LCAU2779I8"
     * ]
     */
    public List<String> barcodes;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
}
