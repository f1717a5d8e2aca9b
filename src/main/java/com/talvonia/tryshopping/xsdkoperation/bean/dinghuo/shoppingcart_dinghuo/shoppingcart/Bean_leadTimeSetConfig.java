/*
 * Serializable wrapper around a single flag for the lead-time setting.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart;

import java.io.Serializable;

public class Bean_leadTimeSetConfig implements Serializable {
    public boolean enableItemLeadTimeSet;//是否启用时间段配置
}
