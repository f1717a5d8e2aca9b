package com.talvonia.tryshopping.xsdkoperation.bean.jiaoban;

/**
 * Class with no fields or methods, so its instances carry no data.
 */
public class Bean_BdOrders_jiaobanWarning {
}
