/*
 * Extends PageResponse with one orderData object plus lists of Bean_acceptRecords,
 * Bean_orderDetail_sourceOrder, Bean_wuliu and Bean_caigou_shouhuo_address, an int totalCount and
 * a Bean_acceptInfo. Every field is public, so callers can read and overwrite them directly; only
 * orderData also has a getter.
 */
package com.talvonia.tryshopping.entity.response.goodsin;

import com.talvonia.tryshopping.entity.response.common.PageResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Bean_caigou_shouhuo_address;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_orderDetail_sourceOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_caigou.Bean_OrderDataBean_caigou;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_wuliu;
import java.util.List;

public class GoodsInOrderDetailResponse extends PageResponse {
    public Bean_OrderDataBean_caigou orderData;
    public List<Bean_acceptRecords> acceptRecords;
    public List<Bean_orderDetail_sourceOrder> sourceOrder;
    public List<Bean_wuliu> supplyingDeliveryList;
    public List<Bean_caigou_shouhuo_address> addressList;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    public int totalCount;
    public Bean_acceptInfo acceptInfo;

    public Bean_OrderDataBean_caigou getOrderData() {
        return orderData;
    }
}
