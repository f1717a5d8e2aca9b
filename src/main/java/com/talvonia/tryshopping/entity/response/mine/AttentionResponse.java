/*
 * BaseResponse subclass carrying one isConcern value, held as text, behind a read-only getter.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class AttentionResponse extends BaseResponse {
    private String isConcern;

    public String getIsConcern() {
        return isConcern;
    }
}
