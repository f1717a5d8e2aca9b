/*
 * Declares no members and implements no interfaces, so its instances carry no state.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

public class Bean_XSearch_high_grade {
}
