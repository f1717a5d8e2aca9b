/*
 * Holds one configuration entry as an id, an int type, a name and a code, none of them validated.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import java.io.Serializable;

public class Bean_afterSale_config_info implements Serializable {

    public String id;
    public int type;
    public String name;
    public String code;
}
