package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_SuperimposedPromotions;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable promotion description for a cart line, holding plan names, type and status, a
 * Bean_ButtonCtrl with button flags, and a list of superimposed promotions.
 */
public class Bean_ItemPromotion implements Serializable {
    public int packageType;
    public String planType;
    /**
     * This int is kept separately from the superimposedPromotions list, and nothing here keeps the
     * flag and the list in step.
     */
    public int hasSuperimposedPromotion;
    public String spType;
    public Bean_ButtonCtrl buttonCtrl;
    public String spTypeName;
    public String planTitle;
    public String planName;
    public int planStatus;
    public List<Bean_SuperimposedPromotions> superimposedPromotions;
}
