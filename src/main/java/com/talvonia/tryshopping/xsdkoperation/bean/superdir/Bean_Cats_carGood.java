/*
 * Simple mopKey and value string pair with no behaviour.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

public class Bean_Cats_carGood {
    public String mopKey;
    public String value;
}
