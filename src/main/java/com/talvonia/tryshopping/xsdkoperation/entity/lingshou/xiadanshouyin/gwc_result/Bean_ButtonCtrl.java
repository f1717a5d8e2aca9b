/*
 * Four int switches, each 0 when absent. This class does not define what any other value means.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//按钮控制
public class Bean_ButtonCtrl {

    public int displayPackageButton;
    public int displayGiftButton;
    public int displayAdditionalButton;
    public int displayAddOnItemButton;
}
