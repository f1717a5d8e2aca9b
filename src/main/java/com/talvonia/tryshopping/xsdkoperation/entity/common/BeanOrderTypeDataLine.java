/*
 * One row of Response_OrderType.DataLine; its int fields stay 0 and its strings stay null until
 * they are set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import java.io.Serializable;

public class BeanOrderTypeDataLine implements Serializable {
    public String content;
    public int eXTVALUE;
    public int extvalue7;
    public String fId;
    public String itemStatusId;
    public String code;
}
