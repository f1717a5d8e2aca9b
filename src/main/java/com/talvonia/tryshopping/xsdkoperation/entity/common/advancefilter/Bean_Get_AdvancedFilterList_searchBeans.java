/*
 * Declares no members; it is the element type of Request_advanceFilter.searchBeans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

public class Bean_Get_AdvancedFilterList_searchBeans {
}
