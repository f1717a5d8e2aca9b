/*
 * BaseResponse subclass, not a PageResponse, carrying a list of GoodsTypeBean entries through a
 * getter that returns the stored reference.
 */
package com.talvonia.tryshopping.entity.response.goods;

import com.talvonia.tryshopping.entity.model.goods.GoodsTypeBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class GoodsSubTypeResponse extends BaseResponse {
    private List<GoodsTypeBean> DataLine;

    public List<GoodsTypeBean> getDataLine() {
        return DataLine;
    }
}
