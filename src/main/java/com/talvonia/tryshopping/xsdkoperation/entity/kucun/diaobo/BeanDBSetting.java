/*
 * Holds two int flags for checking transfers: 1 means a check is required and 0 means the
 * quantities can be entered directly.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import java.io.Serializable;

public class BeanDBSetting implements Serializable {
    //1表示入库需要核对，0表示入库可直接录入
    public int in;
    //1表示出库需要核对，0表示出库可直接录入
    public int out;
}
