/*
 * Holds one row of the bottom-navigation editing list: icon and selector resource ids, a label,
 * and a bottom-line flag that starts true.
 */
package com.talvonia.tryshopping.x_ui.index_5.bean;

import hyl.xsdk.sdk.framework.view.support.base.XItemTypeGroupData;

public class BeanEditBottomNavItem extends XItemTypeGroupData {
    public int iv_ResId;
    public int iv_drawableId;
    public String name;
    public boolean isShowBottomLine = true;
}
