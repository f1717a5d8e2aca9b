/*
 * Request that names an existing line by itemKey and sends its spec, quantity, unit, codes,
 * batches and labels; it holds every field of Request_add_gwc plus itemKey, labelGroupTmpId and
 * labelSet.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_labels_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_change_gwc extends BaseRequest_TokenId_Reabam {


    /**
     * specId : adae82f1-6471-489a-9b72-a29923e4e62d
     * quantity : 1
     * itemKey : cab76d06e4088bdd:adae82f1-6471-489a-9b72-a29923e4e62d
     * itemUnit : 店铺
     * barcodeList : [{"uniqueCode":"111"}]
     * batchList : [{"batchQuantity":12.5,"batchCode":"222","batchNum":2490ed86-927e-4972-8950-9fa018708b3d}]
     * uniqueCodeSet : ["uniqueCode002","uniqueCode003","uniqueCode001"]
     * labels : [{"labelName":"1.71M","attrId":"1ab190cb-b743-40b3-9b97-7407ea59c4df"},{"labelName":"3.32M","attrId":"529e42ab-183b-43e2-92a2-b36178bba163"}]
     * labelGroupTmpId :
     * labelSet : ["labelId001","labelId002"]
     */

    public String specId;
    public double quantity;
    /**
     * In the sample the key ends with the same value as specId.
     */
    public String itemKey;

    public String itemUnit;
    public String labelGroupTmpId;
    /**
     * Sample batchQuantity 12.5 is fractional while quantity is 1.
     */
    public List<BeanPdaPici> batchList;
    public List<String> uniqueCodeSet;
    /**
     * Bare label ids, separate from the labels objects that pair attrId and labelName.
     */
    public List<String> labelSet;
    public List<Bean_labels_info> labels;
    public List<Bean_Items_detail_uniqueCode> barcodeList;


}
