/*
 * Serializable id and name pair with a selection flag that starts false.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import java.io.Serializable;

public class Bean_yaohuomoban_item implements Serializable {
    public boolean isUserSelect;
    public String id;
    public String name;
}
