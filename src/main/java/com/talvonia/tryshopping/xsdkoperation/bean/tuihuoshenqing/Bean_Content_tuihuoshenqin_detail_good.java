/*
 * One goods line of a tuihuoshenqin detail: item, barcode, image, spec, unit and staff strings,
 * double refundAmount and quantity, arAmount as a string, and bmItems.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_bmItems;
import java.util.List;

public class Bean_Content_tuihuoshenqin_detail_good {
    public String itemName;
    public String skuBarcode;
    public String imageUrlFull;
    public String specName;
    public double refundAmount;
    public String unit;
    public double quantity;
    public String arAmount;
    public String staffName;
    /**
     * An int, not a boolean, so an unset value reads as 0.
     */
    public int isUniqueCode;
    public List<Bean_bmItems> bmItems;
    public boolean userIsShowBom;
    public String orderItemId;
}
