/*
 * Serializable key and value pair whose two string fields start as empty strings, never null, when
 * an instance is built.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import java.io.Serializable;

public class BeanSheZhangQi implements Serializable {
    public String ckey = "";//周期属性值id
    public String cvalue = "";//周期属性值
}
