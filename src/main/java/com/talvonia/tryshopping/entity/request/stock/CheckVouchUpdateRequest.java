/*
 * Reports a change to one item's counted quantity on a stock-check voucher, along with barcodes,
 * remark, shelf and batch list, for the update path in ApiCode. All fields are public, and the
 * constructor takes all twelve in declaration order.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

@ApiCode("/inventory/check/checkvouch/app/update")
public class CheckVouchUpdateRequest extends BaseRequest {
    public String ckvId;//单据ID
    public String itemId;//商品ID
    public String specId;//商品规格ID
    public double quantity;//盘点数量
    public double opQuantity;//操作数量
    public int opType;//操作类型
    public List<String> barcodes;//条码列表
    public String isRemark;
    public String remark;//备注
    public String productShelfId;
    public List<BeanPdaPici> batchList;
    /**
     * The count is carried twice, once as the double quantity and once as this String. The
     * constructor sets each from its own argument and does not relate the two.
     */
    public String quantityStr;

    public CheckVouchUpdateRequest(String ckvId, String itemId, String specId, double quantity, double opQuantity,
                                   int opType, List<String> barcodes, String isRemark, String remark,
                                   String productShelfId, List<BeanPdaPici> batchList, String quantityStr) {
        this.ckvId = ckvId;
        this.itemId = itemId;
        this.specId = specId;
        this.quantity = quantity;
        this.opQuantity = opQuantity;
        this.opType = opType;
        this.barcodes = barcodes;
        this.isRemark = isRemark;
        this.remark = remark;
        this.productShelfId = productShelfId;
        this.batchList = batchList;
        this.quantityStr = quantityStr;
    }
}
