/*
 * Serializable, but declares no fields or methods, so instances carry no data.
 */
package com.talvonia.tryshopping.entity.model.goods;

public class MemberPriceBean implements java.io.Serializable {

}
