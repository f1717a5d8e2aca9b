/*
 * Display settings for the goods detail page. Several switches, such as isDisplaySaleQty and
 * isHideBuyButton, are declared double even though the sample shows whole numbers, so a JSON 1 is
 * held as 1.0. Layout choices such as mainImgType and specAttr stay int, and texts such as
 * shareSentence are strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getMallGoodDetailDecoration extends BaseResponse_Reabam {

    /**
     * itemNameShowAttr : 2
     * showMutiSpecOneImg : 1
     * halfImgType : 2
     * jumpSliderTitle :
     * isDisplaySaleQty : 1
     * isShowActLab : 0
     * isShowEndorsementAmount : 0
     * mainImgType : 1
     * specAttr : 1
     * isShowMemberNotice : 0
     * sliderTitle :
     * shareSentence : 锁单商品：全场满280元包邮。点击阅读
     * isServiceButton : 1
     * isHideCustomerService : 0
     * isHideBuyButton : 0
     */

    public int itemNameShowAttr;
    public int showMutiSpecOneImg;
    public int halfImgType;
    public String jumpSliderTitle;
    /**
     * Comparing with an int literal such as == 1 still works, because the int widens to double.
     */
    public double isDisplaySaleQty;
    public double isShowActLab;
    public double isShowEndorsementAmount;
    public int mainImgType;
    public int specAttr;
    public double isShowMemberNotice;
    public String sliderTitle;
    public String shareSentence;
    public double isServiceButton;
    public double isHideCustomerService;
    public double isHideBuyButton;
}
