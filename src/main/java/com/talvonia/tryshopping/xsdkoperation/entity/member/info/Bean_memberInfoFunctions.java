/*
 * Describes one member info function entry: its code, display alias and icon, its position by
 * lineNum, and whether it is enabled.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.info;

public class Bean_memberInfoFunctions {
    public String id, functionName;
    public String functionCode;
    public int lineNum;
    public String alias;
    public String value;
    public String customIconUrl;
    public boolean enable;
}
