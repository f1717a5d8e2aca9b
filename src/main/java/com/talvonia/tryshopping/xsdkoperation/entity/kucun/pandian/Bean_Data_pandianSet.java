/*
 * Stock-take settings, mixing boolean flags with int flags that use 1 and 0 for template rules,
 * inheritance, shelves and real-time posting.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

public class Bean_Data_pandianSet {

    public boolean isTemplateRule;//是否启用盘点模板的规则
    public int isInherit;//盘点任务是否继承模板：1-继承、0-无需继承
    public int isShelf;//是否启用货架管理：1-启用、0-停用
    public boolean inventoryQtyRealTimePosting;//盘点数量实时过账(true-是、false-否)

}
