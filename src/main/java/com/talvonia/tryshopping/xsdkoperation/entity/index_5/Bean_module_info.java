/*
 * Module record pairing Bean_chart_info charts with MenuChildBean menu entries;
 * Response_getIndexModuleList returns a list of these.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import com.talvonia.tryshopping.entity.model.MenuChildBean;

import java.util.List;

public class Bean_module_info {

    public List<Bean_chart_info> chartList;
    public List<MenuChildBean> funMenuList;
    public String moduleName,moduleId,remark,staffId,typeName,companyId;
    public int moduleType,timeDimension,sortNo;
}
