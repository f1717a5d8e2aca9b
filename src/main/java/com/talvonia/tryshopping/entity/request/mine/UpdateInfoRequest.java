/*
 * Request for the Common/UpdateUser path in @ApiCode, carrying headImage with its size in
 * himgWidth and himgHeigh, plus the user's name and sex.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/UpdateUser")
public class UpdateInfoRequest extends BaseRequest {

    private String headImage;
    private int himgWidth;
    private int himgHeigh;
    private String userName;
    private String sex;

    /**
     * Width comes before height in the arguments, and both are ints stored without range checks,
     * so zero or negative values pass through unchanged.
     */
    public UpdateInfoRequest(String headImage, int himgWidth, int himgHeigh, String userName, String sex) {
        this.headImage = headImage;
        this.himgWidth = himgWidth;
        this.himgHeigh = himgHeigh;
        this.userName = userName;
        this.sex = sex;
    }
}
