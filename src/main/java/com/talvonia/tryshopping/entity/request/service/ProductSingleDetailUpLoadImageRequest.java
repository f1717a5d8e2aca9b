/*
 * Carries one item code for the image-update path in the class annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 上传相册到云端的接口
 */

@ApiCode("/core/app/Product/UpdateItemImg")
public class ProductSingleDetailUpLoadImageRequest extends BaseRequest {
    /**
     * The capitalized name is used as is, and this is the only field set.
     */
    private String ItemCode;

    // 第二个参数不参与请求
    public ProductSingleDetailUpLoadImageRequest(String itemCode, String ignored) {
        // This works without this. because the field ItemCode and the parameter itemCode differ in
        // case; the second constructor argument is never read.
        ItemCode = itemCode;
    }
}
