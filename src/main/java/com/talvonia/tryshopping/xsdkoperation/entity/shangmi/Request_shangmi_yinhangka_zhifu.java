/*
 * Carries two public strings, BUSINESS_ID and AMOUNT, set directly or together through the
 * two-argument constructor.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.shangmi;

public class Request_shangmi_yinhangka_zhifu {
    public String BUSINESS_ID;
    public String AMOUNT;

    public Request_shangmi_yinhangka_zhifu() {
    }

    public Request_shangmi_yinhangka_zhifu(String businessId, String amount) {
        BUSINESS_ID = businessId;
        AMOUNT = amount;
    }
}
