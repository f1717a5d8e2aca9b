/*
 * Serializable supplier entry pairing supName with supplierId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import java.io.Serializable;

public class Bean_gysItem implements Serializable {
    public String supName;
    public String supplierId;
}
