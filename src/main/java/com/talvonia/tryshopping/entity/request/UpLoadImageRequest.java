/*
 * Holds an upload type string, set by the constructor, for the request tagged with the
 * GetUpyunFormParams path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Common/GetUpyunFormParams")
public class UpLoadImageRequest extends BaseRequest {

    private String uploadType;// 上传类型编号
    public UpLoadImageRequest(String uploadType) {
        this.uploadType = uploadType;
    }
}
