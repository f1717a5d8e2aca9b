/*
 * Adds one page of CheckBean rows to the paging data of PageResponse, in the public DataLine
 * field, which has no getter.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.model.stock.CheckBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class CheckListResponse extends PageResponse {
    public List<CheckBean> DataLine;
}
