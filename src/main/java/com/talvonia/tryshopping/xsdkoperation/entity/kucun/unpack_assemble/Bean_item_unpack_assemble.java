/*
 * One component line in Request_add_good_assemble.mitemDisassemblyItemAddReqs, pairing an item and
 * spec with quantity, cost price and batches.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

public class Bean_item_unpack_assemble {
    public List<BeanPdaPici> batchList;

    public double costPrice;
    public String itemId;
    public double quantity;
    public String specId;
}
