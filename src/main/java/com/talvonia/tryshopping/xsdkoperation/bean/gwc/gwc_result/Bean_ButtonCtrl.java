package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import java.io.Serializable;

/**
 * Serializable set of four int display flags for the gift, additional, add-on and package buttons;
 * any flag left unset reads 0.
 */
public class Bean_ButtonCtrl implements Serializable {
    public int displayGiftButton;
    public int displayAdditionalButton;
    public int displayAddOnItemButton;
    public int displayPackageButton;
}
