/*
 * Builds a new MCircle post from a type code and name, text, an address and images, storing each
 * value as passed with no checks.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Discover/MCircle/Add")
public class MerchantAddRequest extends BaseRequest {
    private String typeCode;
    private String typeName;
    private String mcontent;
    private String address;
    /**
     * Holds the caller's list by reference, so changes made to it after construction show through
     * this request.
     */
    private List<ImageBean> images;

    public MerchantAddRequest(String typeCode, String typeName, String mcontent, String address, List<ImageBean> images) {
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.mcontent = mcontent;
        this.address = address;
        this.images = images;
    }
}
