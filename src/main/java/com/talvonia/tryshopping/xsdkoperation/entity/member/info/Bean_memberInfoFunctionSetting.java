/*
 * Carries a single flag that turns custom settings for member info functions on or off.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.info;

public class Bean_memberInfoFunctionSetting {
    public boolean enableCustomSetting;
}
