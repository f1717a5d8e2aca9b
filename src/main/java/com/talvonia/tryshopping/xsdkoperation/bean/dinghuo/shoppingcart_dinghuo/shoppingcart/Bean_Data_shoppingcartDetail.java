/*
 * Holds the full detail of an ordering cart for one company. This covers the cart lines, supplier
 * info, address, delivery and order type, coupons, discounts, payable amounts and points
 * deduction. It also carries the salesperson, weight and volume, the invoice and company-info
 * blocks and attributes. Cart-level gift and additional product lists, promotion and lead-time
 * settings complete it. Every field is public; the one method guards against a missing delivery
 * type.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.Bean_dingHuo_type;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_stock_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.io.Serializable;
import java.util.List;

public class Bean_Data_shoppingcartDetail extends BaseRequest_TokenId_Reabam implements Serializable {

    public String companyId;
    public List<Bean_CartItems_dinghuo> cartItems;
    public Response_dinghuoshang companyInfo;
    public String detailResStr;
    public double itemsTotalDiscountAmount;//所有购物车商品的总优惠价格
    public double itemsAmountActuallyPaid;//所有购物车商品的总所需支付金额
    /**
     * A double here, while the per-line giveIntegral is an int.
     */
    public double giveIntegral;
    public Bean_plusUrgentExpressFee plusUrgentExpressFee;//加急配送费用启用标记
    public String orderId;
    public String orderNo;
    public int isServiceOrder;
    public boolean hasPromotion;
    public double totalSelectQuantity;
    public double totalQuantity;

    public Bean_Address_dinghuo address;
    public Bean_dinghuo_delivery deliveryTypeInfo;
    /**
     * Same bean type that the order type list screen passes back as its result, so a chosen type
     * can be assigned here directly.
     */
    public Bean_dingHuo_type orderType;

    public List<Bean_GiveCoupons_dinghuo> giveCoupons;
    public double totalDiscountAmount;
    public boolean openOrderType;
    public double totalItemUnitDiffAmount;
    public String remark;
    public Bean_stock_info stockInfo;

    public String couponId;
    public double couponAmount;
    /**
     * amountPayable and amountActuallyPaid are separate stored values; nothing here derives them
     * from the discount and fee fields around them.
     */
    public double amountPayable;
    public double expressFee;
    public double customDiscountAmount;
    public double orderDiscountAmount;
    public double amountActuallyPaid;
    public boolean draftOrder;
    public double roundingAmount;
    public Bean_AccountInfo_custom customAccount;

    public Bean_jifen_dikou deductInfo;

    public String salesmanId;
    public String salesmanName;
    public double giveIntegralMultiple;

    public double volume;
    public double weight;

    public int expressFeeCalculateType;
    public int promotionSelectionStatus;

    public Bean_CartCoupon_dinghuo cartCoupon;
    public Bean_cartInvoiceHeader_dinghuo cartInvoiceHeader;  // 发票信息

    public Bean_CartCompanyInfo_dinghuo cartCompanyInfo;  // 链接企业风采数据 vo

    public List<Bean_gwc_attr> attrs;

    public List<Bean_DataLine_SearchGood2> giftProductSet;

    public List<Bean_DataLine_SearchGood2> giftPoolsProductSet;
    public boolean haveGiftPoolsProduct; //是否包含赠品池商品

    public List<Bean_DataLine_SearchGood2> additionalItemProductSet;

    public int isB2bFreight;

    public Bean_CartPromotion_dinghuo cartPromotion;

    public int hasAvailablePromotion;//购物车--是否有商品存在可用优惠金额(0:没有，1:有)

    /**
     * Never returns null: when the field is unset, each call hands back a fresh empty delivery
     * object that is not stored, so changes made to it are lost.
     */
    public Bean_dinghuo_delivery getDeliveryTypeInfo() {
        if (deliveryTypeInfo == null) return new Bean_dinghuo_delivery();
        return deliveryTypeInfo;
    }

    /**
     * An ordinary field despite sitting after the getter; it stays null unless the data supplies
     * it.
     */
    public Bean_leadTimeSetConfig leadTimeSetConfig;
}
