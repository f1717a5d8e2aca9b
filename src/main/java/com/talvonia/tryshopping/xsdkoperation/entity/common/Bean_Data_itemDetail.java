/*
 * Payload of Response_itemDetail, which holds validDays as a String rather than a number.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

public class Bean_Data_itemDetail {
    public String validDays;
}
