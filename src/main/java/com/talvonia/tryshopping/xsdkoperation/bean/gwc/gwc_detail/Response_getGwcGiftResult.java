package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * "success": true,
 "code": "",
 "message": "",
 "data": {
 "couponId": "675f118891074e7b918ef6cf6689726b",
 "couponType": 2,
 "giftSpecIds": [

 ],
 "giftPrice": 0,
 "couponAmount": 98,
 "overflowAmount": 0,
 "orderEntrance": 0,
 "exhaustive": false
 },
 "invalidGifts": [

 ]
 */
public class Response_getGwcGiftResult extends BaseResponse_Reabam{

    /**
     * data nests this same type, so the nested object can carry its own data and invalidGifts.
     */
    public Response_getGwcGiftResult data;
    /**
     * Read from the outer level, beside data, as in the sample reply. It may be empty.
     */
    public List<Bean_gwc_invalidGift> invalidGifts;
}
