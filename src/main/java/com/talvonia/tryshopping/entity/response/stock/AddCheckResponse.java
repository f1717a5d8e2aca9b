/*
 * Returns the number of counted products and their spec ids after a stock-check entry is added.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

import java.util.List;

public class AddCheckResponse extends BaseResponse {

    public int lineNum;    //  盘点产品数量

    public List<String> specIds;    //  盘点规格Id列表

}
