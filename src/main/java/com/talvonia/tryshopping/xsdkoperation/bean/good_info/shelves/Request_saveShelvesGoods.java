package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_saveShelvesGoods extends BaseRequest_TokenId_Reabam {


    /**
     * shelfId :
     * isAllItem : false
     * delIds : ["item006", "item007"]
     * delSpecIds : ["spec008", "spec009", "spec010"]
     * delAll : true
     * addSpecIds : ["spec001", "spec002", "spec003"]
     */

    public String shelfId;
    public boolean isAllItem;
    public boolean delAll;
    /**
     * In the samples, delIds hold item ids (the itemTmpId values), while delSpecIds and addSpecIds
     * hold spec ids (the DataLine id values).
     */
    public List<String> delIds;
    public List<String> delSpecIds;
    public List<String> addSpecIds;
}
