/*
 * Token-based request choosing a warehouse; both strings change meaning depending on whether a
 * company or a brand owner is chosen.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_selectDingHuoWhs extends BaseRequest_TokenId_Reabam {
    /**
     * id	String	仓库ID，如果选择仓库为公司时，则填公司iD
     extParam	String	关联的公司Id，如果选择仓库为品牌商时，则填品牌商Id
     */

    public String id;
    public String extParam;
}
