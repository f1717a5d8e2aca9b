/*
 * Carries one offline payment's parameters, and each constructor fills the fields of one mode:
 * scan pay, stored-value card, cash amounts, or bank card code and number. Only the two-argument
 * scan constructor sets version; the rest leave it null.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

public class Bean_OfflinePayParameter_pay {
    public double guestPayment;//客户支付金额,
    public double changePayment;//找零

    public Bean_MicroPayParameter_pay microPayParameter;//App扫码支付参数列表(支付方式为扫码支付时必传)
    public String unionPayCode;//银联刷卡编号
    public String cardNo;//银联刷卡卡号
    //storedValueCard
    public Bean_SumiPayParameter_pay sumiPayParameter;
    public String payChannelCode;//支付方式编号
    public String groupCouponCode;//推荐码

    /**
     * The only constructor that can set a non-null version.
     */
    public Bean_OfflinePayParameter_pay(Bean_MicroPayParameter_pay microPayParameter,Integer version) {
        this.microPayParameter = microPayParameter;
        this.version= version;
    }

    public Bean_OfflinePayParameter_pay() {
       this.version=null;
    }
    public Bean_OfflinePayParameter_pay(Bean_SumiPayParameter_pay sumiPayParameter) {
        //设置版本--因为设7.1及往后版本这里不用传的，所以在这将version定义为null;
        this.version=null;this.sumiPayParameter = sumiPayParameter;
    }

    /**
     * Stores both values as given, e.g. (100.0, 20.0) keeps 100 paid and 20 change; no check links
     * them.
     */
    public Bean_OfflinePayParameter_pay(double guestPayment, double changePayment) {
        //设置版本--因为设7.1及往后版本这里不用传的，所以在这将version定义为null;
        this.version=null;
        this.guestPayment = guestPayment;
        this.changePayment = changePayment;
    }

    public Bean_OfflinePayParameter_pay(String unionPayCode, String cardNo) {
        //设置版本--因为设7.1及往后版本这里不用传的，所以在这将version定义为null;
        this.version=null;
        this.unionPayCode = unionPayCode;
        this.cardNo = cardNo;
    }

    public Integer version;//正常通道7.1后为空
}
