package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getDingHuoWhsList extends BaseRequest_Page_Reabam{

    /**
     * 品牌商仓库列表	/getBrandOwnerWhsList

     pageSize	否	int	每页显示数量 默认为10
     pageIndex	否	int	当前页 默认为1
     sword	否	String	关键字
     mainWhs	否	int	1 则只显示商家平台
     */

    public String sword;
    public String isActive;
    /**
     * 1 limits the list to the merchant platform; 0 is the int default.
     */
    public int mainWhs;
    /**
     * Sent as the text "true" or "false".
     */
    public String uniqueCodeScene;// 唯一码订货适用的仓库场景（是否启用唯一码，true是 false否）
}
