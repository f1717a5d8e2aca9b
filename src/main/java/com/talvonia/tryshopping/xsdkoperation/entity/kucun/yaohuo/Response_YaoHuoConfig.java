/*
 * Configuration response with boolean and int flags, a latest date string and a list of
 * Bean_need_config_time entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Bean_need_config_time;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_YaoHuoConfig extends BaseResponse_Reabam {
    //是否可以新增要货单【true可以;false不可以】
    public boolean isCanAdd;
    //最新的要货日期
    public String lastDay;
    //是否为指定要货周期操作【true可以;false不可以】
    public boolean settingPurchasingDaysBymonth;
    //可以添加要货明细的月份的截至日期
    public List<Bean_need_config_time> addTimeSetList;
    //是否可以编辑
    public boolean canChangeOrder;

    /**
     * An int flag like isOpenDeliveryType below, not a boolean like isCanAdd above.
     */
    public int mustDepartment;
    //是否开启配送方式 1 是 0 否
    public int isOpenDeliveryType;
}
