package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

/**
 * Goods page for one shelf. Its base is BaseResponse_Page_Talvonia1, not the
 * BaseResponse_Page_Reabam used by Response_getShelvesList. Each DataLine row is one spec: id is
 * the spec id and itemTmpId the item, so rows can share an itemTmpId, as all twenty sample rows
 * do. inventoryQuantity is fractional (250.999999924) and needs rounding for display. Twenty rows
 * match pageSize 20 in the request sample.
 */
public class Response_getShelvesDetailGoods extends BaseResponse_Page_Talvonia1 {


    /**
     * DataLine : [{"id":"spec001","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec002","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec003","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec004","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec005","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec006","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec007","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec008","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec009","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec010","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":240.999999924},{"id":"spec011","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec012","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec013","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec014","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec015","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec016","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec017","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec018","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec019","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924},{"id":"spec020","itemTmpId":"item001","productName":"","barCode":"","attributes":"","inventoryQuantity":250.999999924}]
     */

    public List<Bean_DataLine_SearchGood2> DataLine;
}
