/*
 * Serializable pair of deliveryId and deliveryNo strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import java.io.Serializable;

public class Bean_deliveryNos implements Serializable {
    public String deliveryId;
    public String deliveryNo;
}
