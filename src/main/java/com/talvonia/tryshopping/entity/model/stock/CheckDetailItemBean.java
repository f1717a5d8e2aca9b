/*
 * Declares no fields or methods, so instances hold no state of their own.
 */
package com.talvonia.tryshopping.entity.model.stock;

public class CheckDetailItemBean {

}
