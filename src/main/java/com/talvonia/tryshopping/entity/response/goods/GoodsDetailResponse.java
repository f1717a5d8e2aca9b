/*
 * Detail response for one goods item: identity, prices, stock, specs, colours, images, units,
 * labels, services and yes/no flags. Most flags are ints where 1 means yes and 2 means no, so an
 * unset flag stays at 0 and matches neither value. No value is derived here; even maxPrice and
 * minPrice hold only what was sent. userSelectUnitRate is the only field with an explicit starting
 * value, so it reads 1 instead of 0 when no unit was chosen.
 */
package com.talvonia.tryshopping.entity.response.goods;

import com.talvonia.tryshopping.entity.model.ImageAdvertBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.model.goods.GoodsColor;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Bean_serviceList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_caigouUnit;

import java.util.List;
import java.util.Map;

public class GoodsDetailResponse extends BaseResponse {


    /**
     * itemId:
     * itemName
     * itemCode
     * itemType
     * qrCode
     * details
     * salePrice	销售价
     * dealPrice	成交价
     * invQty	库存
     * isHot	是否热销，1:热销；2：非热销
     * saleQty	建议销量
     * isOpen	可否开封，1：可以，2：不可以
     * specType	规格类型，1：单规格；2：多规格
     * itemTypeCode
     * userSelectUnitName	使用选择的单位名称
     * userSelectUnitRate   使用选择的单位比率
     * itemColours	颜色组
     * specList	规格组
     * imageList	图片组
     */

    public Map<String, List<String>> colourIdImageMapping;
    public String sEsField01;
    public String sEsField02;
    public int uniqueCodeType;
    public String bomId;
    public int bomType;

    //userSelectUnit
    public double userSelectUnitRate = 1d;//选择单位率默认为1
    /**
     * The ID and name of the selected unit go together with userSelectUnitRate, which stays at 1
     * when neither is sent.
     */
    public String userSelectUnitId;
    public String userSelectUnitName;
    public double userSelectUnitExpressFee;//显示单位运费  任意一个规格的运费在配置表配置，则 为1
    /**
     * Other units the item can be counted in. The list is separate from the single unit String
     * declared at the end of the class.
     */
    public List<Bean_caigouUnit> unitList;//包含的其他单位列表


    public List<Labels> tagList;//标签

    /**
     * This getter is declared before its field. Because companyID is public, code can also set it
     * directly.
     */
    public String getCompanyID() {
        return companyID;
    }

    public String companyID;

    public String itemId;

    public String itemName;
    public String itemCode;
    /**
     * 商品类型 ：1实物，2服务
     */
    public String itemType;
    public String qrCode;
    public String details;
    /**
     * Check this flag before relying on activityPrice. An unset value stays at 0 and matches
     * neither 1 nor 2.
     */
    public int hasActivityPrice;   /**1:有活动；2：无活动*/
    /**
     * Both retail prices are stored as the amount for the smallest unit, so the selected unit and
     * its rate must be known before a price is shown for a larger unit.
     */
    public double salePrice;   //     商品单位零售价（存储的是小单位金额）
    public double activityPrice;   //     商品单位活动零售价（存储的是小单位金额）
    public double dealPrice;  //     成交价

    /**
     * This flag is a String, unlike the int flags, so compare it with "1" (hot) or "2" (not hot)
     * as text.
     */
    public String isHot;
    public double invQty;
    public double saleQty;
    /**
     * 可以开封
     */
    public int isOpen;
    /**
     * hasSpec is a String, while specType is an int that uses 1 for a single spec and 2 for
     * multiple specs.
     */
    public String hasSpec;
    public int specType;
    public String itemTypeCode;
    /**
     * These images are ImageAdvertBean objects, while colourIdImageMapping maps each colour ID to
     * plain strings.
     */
    public List<ImageAdvertBean> imageList;

    public List<Spec> specList;
    /**
     * The price range is not computed from specList here, so it holds only the values the response
     * sent, or 0.0 when none were sent.
     */
    public double maxPrice;
    public double minPrice;

    public List<GoodsColor> itemColours;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemType() {
        return itemType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getDetails() {
        return details;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public double getInvQty() {
        return invQty;
    }

    public String getIsHot() {
        return isHot;
    }

    public double getSaleQty() {
        return saleQty;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getHasSpec() {
        return hasSpec;
    }

    public int getSpecType() {
        return specType;
    }

    public String getItemTypeCode() {
        return itemTypeCode;
    }

    public List<ImageAdvertBean> getImageList() {
        return imageList;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public List<Labels> getTagList() {
        return tagList;
    }

    public List<GoodsColor> getItemColours() {
        return itemColours;
    }

    public List<Spec> getSpecList() {
        return specList;
    }

    public double newShopCartUnitQty;//用于是否起批量使用

    /**
     * 购物车服务列表
     */
    public List<Bean_serviceList> serviceList;
    public int isServiceButton;//isServiceButton	是否允许提货
    /**
     * 1 turns serial numbers on and 2 turns them off; the int flags that follow use the same 1/2
     * scheme.
     */
    public int isUniqueCode;//    是否启用序列号，1:启用；2：不启用
    public int isStock;//    是否爆款1：是；2：否
    public int isBatch;//    是否支持批量选规格，1：支持；2：不支持
    public String itemKey;//    页面商品唯一标识

    /**
     * This plain unit string is separate from userSelectUnitName and unitList.
     */
    public String unit;

}
