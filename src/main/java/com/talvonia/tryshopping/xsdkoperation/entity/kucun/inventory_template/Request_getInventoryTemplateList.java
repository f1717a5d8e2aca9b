/*
 * Paged request for inventory templates. It carries search text, name, type, inventory, task type,
 * an isAllItem int and a list of spec-quantity items.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_getInventoryTemplateList extends BaseRequest_Page_Reabam {

    public String sword;
    public String name;
    public String type;
    public List<Bean_save_inventory_template_info> items;
    public String inventory;
    public String taskType;
    public int isAllItem;
}
