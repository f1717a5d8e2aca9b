/*
 * Has no fields or methods, so instances carry no state of their own.
 */
package com.talvonia.tryshopping.entity.model.shopcart;

public class RequestCombiItemsBean {

}
