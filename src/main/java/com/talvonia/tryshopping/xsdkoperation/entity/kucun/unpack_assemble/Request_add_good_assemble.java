/*
 * Request body for adding an unpack/assemble record: the master item and spec, warehouse, type
 * code, quantity and cost, plus per-component lines and the master's batches.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_add_good_assemble extends BaseRequest_TokenId_Reabam{
    public String itemId;
    public String specId;
    public String mitemDisassemblyTypeCode;
    public String whsId;
    public double quantity;
    public double costPrice;

    public String remark;
    /**
     * Each entry describes one component and has its own batchList, separate from the master-level
     * batchList below.
     */
    public List<Bean_item_unpack_assemble> mitemDisassemblyItemAddReqs;
    public List<BeanPdaPici> batchList;
}
