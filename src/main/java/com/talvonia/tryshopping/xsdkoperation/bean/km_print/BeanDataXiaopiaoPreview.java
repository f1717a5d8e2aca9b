/*
 * Holds the receipt preview as a single Base64-encoded string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.km_print;

public class BeanDataXiaopiaoPreview {
    public String base64Data;//base64编码
}
/*
"base64Data": "U0wgNDAwLDIwMCwxLDEKRElSRUNUSU9OIDEKQ0xTCkNPVU5UU1RJTkcgMAp...."
 */
