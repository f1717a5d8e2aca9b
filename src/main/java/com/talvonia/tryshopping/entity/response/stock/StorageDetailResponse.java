/*
 * Bundles an inbound stock record with its item lines and attachment list on top of BaseResponse.
 * The first two have getters, and annexs is reached only through its public field.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.model.stock.StockDetailItemBean;
import com.talvonia.tryshopping.entity.model.stock.StorageDetailBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_Annexs_feiyongDetail;

import java.util.List;

public class StorageDetailResponse extends BaseResponse {
    public StorageDetailBean getWhsIn() {
        return whsIn;
    }

    public List<StockDetailItemBean> getWhsInItem() {
        return whsInItem;
    }

    public StorageDetailBean whsIn;
    public List<StockDetailItemBean> whsInItem;

    /**
     * Stays null until assigned, so check it before looping.
     */
    public List<Bean_Annexs_feiyongDetail> annexs;

}
