/*
 * Business-area node that can nest children through childrens; getSelectValue sends its fCode and
 * getSelectName shows its name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

import java.util.List;

/**
 * 商圈区域实体类
 */
public class Bean_parameters_info_area {
    public List<Bean_parameters_info_area> childrens;
    public int    orderNo;
    public String id;
    public String name;
    public String code;
    public int    dbKey;
    public String statusName;
    public String groupId;
    public String createName;
    public String createId;
    public String modifyId;
    public String modifyName;
    public String modifyDate;
    public String groupID;
    public String parentId;
    public String createDate;
    public int    status;
    public String fName;
    public String fCode;
    public int    depth;
    public String fPath;

    /**
     * Local flag, false until set.
     */
    public boolean isShowItem;//辅助字段
}
