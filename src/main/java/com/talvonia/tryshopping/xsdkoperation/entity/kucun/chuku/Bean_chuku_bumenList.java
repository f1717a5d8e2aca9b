/*
 * One node of a department tree. childrens holds nested nodes of this same type, and parentId
 * points back up; in the sample a node at depth 0 has parentId "0". isShowItem and isSelect start
 * false on each new node.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import java.util.List;

public class Bean_chuku_bumenList {
    /**
     * "childrens": null,
     "code": "000024",
     "dbKey": 1,
     "depth": 0,
     "id": "193683156635639808",
     "parentId": "0",
     "status": 1,
     "isShowItem": false,
     "isSelect": false
     */

    public List<Bean_chuku_bumenList> childrens;
    public String code;
    public int dbKey;
    public int depth;
    public String id;
    public String name;
    public String parentId;
    public int status;
    public String statusName;
    public boolean isShowItem = false;
    public boolean isSelect = false;
    /**
     * 部门编码全路径
     */
    public String fCode;
    /**
     * 部门名称全路径
     */
    public String fName;

    public String fPath;

    public int orderNo;


}
