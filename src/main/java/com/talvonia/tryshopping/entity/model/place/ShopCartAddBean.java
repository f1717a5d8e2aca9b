/*
 * Declares no fields or methods, so instances carry no state of their own.
 */
package com.talvonia.tryshopping.entity.model.place;

public class ShopCartAddBean {

}
