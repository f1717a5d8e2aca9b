/*
 * Serializable holder of salesmanId, salesmanName and salesmanPhone as Strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;

public class Bean_defaultSalesMan_info implements Serializable {
    public String salesmanId, salesmanName, salesmanPhone;

}
