/*
 * Adds action, policy and signature strings to BaseResponse, each read-only. The class only holds
 * these values and computes nothing from them.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class UpLoadImageResponse extends BaseResponse {
    private String action;
    private String policy;
    private String signature;

    public String getAction() {
        return action;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }
}
