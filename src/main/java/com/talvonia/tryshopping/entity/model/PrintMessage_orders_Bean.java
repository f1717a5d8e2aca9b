/*
 * Plain holder for one order line to print: names, prices, quantities, promotion data and labels,
 * all in public fields with no methods.
 */
package com.talvonia.tryshopping.entity.model;

import com.talvonia.tryshopping.entity.model.place.Bean_Lable;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.util.List;

public class PrintMessage_orders_Bean {
    public String name;
    public String price;
    public String memberPrice;
    public String quantity;
    public String deliveryQuantity;
    public String refundQuantity;
    public String totalQuantity;
    public String pickUpQuantity;
    public String unit;
    public String skuBarcode;
    public String basePrice;
    /**
     * The only int field; every price and quantity except salePrice is a String, so arithmetic on
     * them needs parsing first.
     */
    public int barcode_length;
    public String sum;
    /**
     * Both lists start null, so code that iterates them should expect null when they were never
     * assigned.
     */
    public List<Bean_Lable> labels;
    public List<Bean_DataLine_SearchGood2> bmItems;
    public String refundMoney;
    public String daogouCode;
    public String daogou;
    public String isPromotion;
    public String promotionTag;
    public String realPrice;
    public double salePrice;
    public String promotionPrice;
    public String docType;
    public String ytNum;
    public String dtNum;
    public String promotionTotal;
    public String specName;
    public String productType;
}
