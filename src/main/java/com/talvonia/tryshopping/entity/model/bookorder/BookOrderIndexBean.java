/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.talvonia.tryshopping.entity.model.bookorder;

public class BookOrderIndexBean {

}
