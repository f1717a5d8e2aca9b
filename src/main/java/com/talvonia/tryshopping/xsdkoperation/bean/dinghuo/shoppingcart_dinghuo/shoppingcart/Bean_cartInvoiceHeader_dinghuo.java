/*
 * Serializable invoice choice: an int openInvoice flag plus invoice id and name.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

public class Bean_cartInvoiceHeader_dinghuo implements java.io.Serializable {
    public int openInvoice;
    public String invoiceId;
    public String invoiceName;
}
