/*
 * Declares an empty public class with no fields or methods.
 */
package com.talvonia.tryshopping.util.share;

public class QQShare {
}
