/*
 * Returns the result of updating one stock-check line: a unit breakdown string, the matching count
 * and the sheet's new total quantity.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class CheckVouchUpdateResponse extends BaseResponse {
    public String unitGroupStr;    //    "1箱2盒3件" 类型的字符串
    public double quantity;    //   扩展属性：默认1件 对应的盘点数量，可以做实时判断
    public double totalQuantity;    //  总数量
}
