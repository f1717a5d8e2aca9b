/*
 * Bundles an outbound stock record with its item lines and attachment list on top of BaseResponse.
 * The first two have getters, and annexs is reached only through its public field.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.model.stock.OutStorageDetailBean;
import com.talvonia.tryshopping.entity.model.stock.StockDetailItemBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_Annexs_feiyongDetail;

import java.util.List;

public class OutStorageDetailResponse extends BaseResponse {
    public OutStorageDetailBean getWhsOut() {
        return whsOut;
    }

    public List<StockDetailItemBean> getWhsOutItem() {
        return whsOutItem;
    }

    public OutStorageDetailBean whsOut;
    public List<StockDetailItemBean> whsOutItem;

    /**
     * Stays null until assigned, so check it before looping.
     */
    public List<Bean_Annexs_feiyongDetail> annexs;
}
