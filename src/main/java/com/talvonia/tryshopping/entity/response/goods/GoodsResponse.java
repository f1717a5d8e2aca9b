/*
 * PageResponse subclass adding a list of GoodsBean entries, which its getter returns by reference.
 */
package com.talvonia.tryshopping.entity.response.goods;

import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class GoodsResponse extends PageResponse {
    private List<GoodsBean> DataLine;

    public List<GoodsBean> getDataLine() {
        return DataLine;
    }
}
