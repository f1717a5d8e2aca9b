/*
 * Request carrying one spec with quantity and unit, and optional unique codes, batch rows and
 * labels.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_labels_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_add_gwc extends BaseRequest_TokenId_Reabam {


    /**
     * specId : e767a629-04df-4754-af35-0ad0fc88d109
     * quantity : 1
     * barcodeList : [{"uniqueCode":"111"}]
     * batchList : [{"batchQuantity":1,"batchCode":"222","batchNum":e59143ef-2e30-4ac9-9f91-6bd09aef6500}]
     * uniqueCodeSet : ["123"]
     * labels : [{"labelName":"1.71M","attrId":"1ab190cb-b743-40b3-9b97-7407ea59c4df"},{"labelName":"3.32M","attrId":"529e42ab-183b-43e2-92a2-b36178bba163"}]
     * itemUnit : 店铺
     */

    public String specId;
    /**
     * A double, so fractional quantities pass through.
     */
    public double quantity;
    public String itemUnit;
    /**
     * barcodeList holds objects with uniqueCode while uniqueCodeSet holds bare strings; the sample
     * fills both, with different codes.
     */
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<BeanPdaPici> batchList;
    public List<String> uniqueCodeSet;
    /**
     * Labels pair labelName with attrId, as in the sample's two entries.
     */
    public List<Bean_labels_info> labels;

}
