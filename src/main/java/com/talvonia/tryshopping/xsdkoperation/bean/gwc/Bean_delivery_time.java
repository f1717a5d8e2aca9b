/*
 * Serializable trio of strings: take date, time quantums and a display date.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import java.io.Serializable;

public class Bean_delivery_time implements Serializable {
    public String takeDate;
    public String takeTimeQuantums;
    public String showTakeDate;
}
