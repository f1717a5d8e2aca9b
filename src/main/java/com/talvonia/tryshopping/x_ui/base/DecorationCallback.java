/*
 * Receives the list of product decoration entries once a decoration request succeeds.
 */
package com.talvonia.tryshopping.x_ui.base;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration.Bean_productDecoration;

import java.util.List;

public interface DecorationCallback{
    public void onDecorationCallBack(List<Bean_productDecoration> list);
}
