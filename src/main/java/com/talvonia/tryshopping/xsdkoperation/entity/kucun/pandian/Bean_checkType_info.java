/*
 * A check type, held as a code and name pair.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

public class Bean_checkType_info {

    public String typeCode;
    public String typeName;

    /**
     * Declaring this constructor removes the no-argument one, so any use of new must pass both
     * values.
     */
    public Bean_checkType_info(String typeCode, String typeName) {
        this.typeCode = typeCode;
        this.typeName = typeName;
    }
}
