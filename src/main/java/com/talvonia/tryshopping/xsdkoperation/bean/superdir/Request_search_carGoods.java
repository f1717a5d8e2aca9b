/*
 * Car goods search request with an int type, string keys autoKey, oemno, partsno, vin, fmsi and
 * cats, and FilterBean entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_search_carGoods extends BaseRequest_TokenId_Reabam {
    /**
     * Defaults to 0 when not set.
     */
    public int type;
    public String autoKey;
    public String oemno;
    public String partsno;
    public String vin;
    public String fmsi;
    public String cats;
    public List<FilterBean> searchBeans;
}
