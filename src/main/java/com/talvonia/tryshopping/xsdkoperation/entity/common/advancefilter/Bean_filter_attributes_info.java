/*
 * One advanced-filter attribute: id, name, alias, input kind in selectStr, code, and the chosen
 * value type, content, content id and option list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

import java.util.List;

public class Bean_filter_attributes_info {

    public String id;
    public String name;
    public String alias;
    public String selectStr;//TEXT、DATE、PROVINCE_CITY_REGION、SELECTOR、MERCHANTS_AREA
    public int code;
    public int valueType;//选中的类型
    public String content;//选中的内容,有可能是单选的，也有可能是多选的
    public String contentId;
    public List<Bean_filter_attributes_item_info> contentList;

}
