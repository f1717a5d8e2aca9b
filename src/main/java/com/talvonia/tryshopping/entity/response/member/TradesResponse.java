/*
 * Models a trade listing with paging counts, trade rows in content and totals in aggrs. The data
 * and page fields hold nested TradesResponse levels.
 */
package com.talvonia.tryshopping.entity.response.member;

import com.talvonia.tryshopping.entity.model.TradesBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class TradesResponse extends PageResponse {

    public TradesResponse data;
    public TradesResponse page;
    public int pageCount,pageIndex,pageSize,totalCount;
    public List<TradesBean> content;
    public Bean_trades_info aggrs;

    /**
     * Reads this level's content only, so call it on data or page to read theirs.
     */
    public List<TradesBean> getDataLine() {
        return content;
    }
}
