/*
 * One ckey and cvalue pair, the entry type of Response_TypeList.DataLine.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import java.io.Serializable;

public class BeanType implements Serializable {
    public String ckey;
    public String cvalue;
}
