package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_rebatesReward_redoubled;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_GiveCoupons;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

/**
 * One shopping cart line with its products, promotion result, gifts and assigned staff.
 */
public class Bean_Data_gwc_item {
    /**
     * itemKey	String
     * 是否	规格id
     * shopCartItemType	int
     * 是否	1现货2定制3手工西服定制4手工衬衫定制5期货服务
     * selectedStatus	int
     * 是否	0退货1结算
     * quantity	十进制
     * 是否	数量
     * dealPriceAmount	十进制
     * 是否	单个货品成交总价
     * packageUnitPrice	十进制
     * 是否	单个货品活动标准价
     * discouAmount	十进制
     * 是否	优惠减免金额
     * hasAvailablePromotion	bool
     * 是否	是否使用参与促销
     * promotionSelectionStatus	int
     * 是否	参与促销否定值-1是否1
     * rebatesReward
     * 是否	返利和奖励信息
     * promotionInfos	List<rebatesReward>	方案信息 是个数组 只有计算了加点加价或者调价的款式 才会有
     * Coupons	　	赠送优惠券 只有优惠券  点选中  才会有
     * giftProductSet	List<gwc_product>
     * 是否	赠送货品，显示赠送
     * additionalItemProducts
     * 是否	加价购货品
     * setRules	List<gwc_product>	
     * 套餐货品列表
     * staff	gwc_staff	
     * selectionGuide	string	导购 这个也是有的，但是要注意，最小下单数量是2 才有这个
     * remark
     * 是否	String	 备注 备注信息
     */
    public String itemKey;
    public String mainSpecId;
    /**
     * 1 means in stock, 2 custom, 3 tailored suit, 4 tailored shirt and 5 futures service.
     */
    public int shopCartItemType;
    /**
     * 0 marks the line for return and 1 for checkout.
     */
    public int selectedStatus;
    public double quantity;
    public double dealPriceAmount;
    public double packageUnitPrice;
    public double discouAmount;
    /**
     * An int, although the field list calls it a bool.
     */
    public int hasAvailablePromotion;
    public int promotionSelectionStatus;
    public Bean_rebatesReward_redoubled rebatesReward;
    public String remark;
    public int isUniqueCode;
    public List<Bean_DataLine_SearchGood2> productSet;
    /**
     * Only filled when a coupon has been selected, so expect null otherwise.
     */
    public List<Bean_GiveCoupons> giveCoupons;
    public double giveIntegral;
    /**
     * The field list says the guide only comes back under some conditions, so this can be null.
     */
    public Bean_Staff staff;


    public String createTime;
    public List<Bean_DataLine_SearchGood2> giftProductSet;

    public List<Bean_DataLine_SearchGood2> additionalItemProductSet;

    public Bean_rebatesReward_redoubled redoubled;//加点加价
}
