/*
 * Response whose data field has the same class, so the same decoration fields can appear at the
 * top level and again one level down under data.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getMallCommonDecoration extends BaseResponse_Reabam {

    public Response_getMallCommonDecoration data;

    /**
     * Integer flag, 0 in the sample, as are noShowPrice and showMutiSpecOneImg.
     */
    public int isInherit;
    public String loadingImageUrl;
    public String loadingImageUrlFull;
    /**
     * 启动页开启1开启 0关闭
     */
    public String showStartPage;

    public String startPageUrl;
    public String startPageUrlFull;

    /**
     * isInherit : 0
     * noShowPrice : 1
     * showMutiSpecOneImg : 2
     */

    public int noShowPrice;
    public int showMutiSpecOneImg;


}
