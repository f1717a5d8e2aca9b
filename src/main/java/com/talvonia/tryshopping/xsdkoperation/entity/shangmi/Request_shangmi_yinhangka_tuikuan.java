/*
 * Carries four public strings, BUSINESS_ID, AMOUNT, ORIG_REF_NO and ORIG_DATE, set one by one
 * after the empty constructor or together by the four-argument one.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.shangmi;

public class Request_shangmi_yinhangka_tuikuan {
    public String BUSINESS_ID;
    public String AMOUNT;
    public String ORIG_REF_NO;
    public String ORIG_DATE;


    public Request_shangmi_yinhangka_tuikuan() {
    }

    public Request_shangmi_yinhangka_tuikuan(String businessId, String amount, String origRefNo, String origDate) {
        BUSINESS_ID = businessId;
        AMOUNT = amount;
        ORIG_REF_NO = origRefNo;
        ORIG_DATE = origDate;
    }
}
