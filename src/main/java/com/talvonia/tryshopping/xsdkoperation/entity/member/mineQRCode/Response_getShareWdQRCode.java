/*
 * Response carrying a URL, a title and a contant text, all plain strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.mineQRCode;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getShareWdQRCode extends BaseResponse_Reabam {
    public String URL;
    public String contant;
    public String title;
}
