/*
 * Gift description carried in the giftInfo field of Response_jifen_good. It holds ids for the
 * gift, item, spec and bom, integral and price as doubles, and the int flags isBatch and
 * isUniqueCode with uniqueCodeType. It also carries the matching barcode and batch lists, the
 * selected bom items in userBomItemList, and userSelectQuantity as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.jifen;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.util.List;

public class Bean_GiftInfo_jifengood {
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<BeanPdaPici> batchList;
    public String bomId;
    public int bomType;
    public String coponsId;
    public String giftName;
    public String id;
    public String imageUrlFull;
    public double integral;
    public int isBatch;
    public int isUniqueCode;
    public String itemId;
    public double price;
    public String sourceTypeCode;
    public String specId;
    public int uniqueCodeType;
    public List<Bean_DataLine_SearchGood2> userBomItemList;
    public double userSelectQuantity;
}
