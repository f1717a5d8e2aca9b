/*
 * Holds one warehouse's id and display name, used as a default warehouse.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import java.io.Serializable;

public class BeanCurrentMenDian implements Serializable {
    public String id;
    public String whsName;
}
