/*
 * Serializable holder for one type name, exposed by a getter only.
 */
package com.talvonia.tryshopping.entity.model.goods;

import java.io.Serializable;

public class GoodsTypeBean implements Serializable {
    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
