/*
 * Serializable record of one document linked to a need order. It holds the creator, status, type,
 * send and order ids, and the creation date, all as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import java.io.Serializable;

public class Bean_guanlian_item implements Serializable {
    public String CreateName;//创建人
    public String Status;//状态
    public String CreateID;//创建人ID
    public String NeedID;//申货单ID
    public String OrderNo;//发货单号
    public String fID;//来货跟踪ID
    public String TypeName;//类型名
    public String Type;//类型
    public String group_id;
    public String OrderID;
    public String CreateDate;//创建日期
}
